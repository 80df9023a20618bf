/*
 * Marker interface that extends r9.a_2.e_2 and adds no members.
 */
package google.signin;

public interface SignInClient extends r9.a_2.e_2 {}
