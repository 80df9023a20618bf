package o;

/**
 * The colour scheme of a browser tab that the OAuth login opens: its toolbar colour, or null for
 * the browser's own.
 */
public final class a_2 {

  public Integer a;
}
