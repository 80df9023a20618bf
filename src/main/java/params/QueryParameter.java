package params;

/**
 * One name=value parameter of a portal request's query string.
 */
public final class QueryParameter {

  private final String mName;
  private final String mValue;

  public QueryParameter(String name, String value) {
    mName = name;
    mValue = value;
  }

  public String getName() {
    return mName;
  }

  public String getValue() {
    return mValue;
  }
}
