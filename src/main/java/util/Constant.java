/*
 * Shared string constants: two base URLs and form validation messages.
 */
package util;

public class Constant {
    /**
     * Not final, so any code may reassign it at runtime.
     */
    public static String BASE_URL = "";
    public static String BASE_URL_FOR_ONE_TIME = "https://demo.portal.example/";
    public static final String REQUIRED_FIELD = "Field is required";
    public static final String INVALID_EMAIL = "Enter valid email";
}
