// Stand-in for the Chat SDK's sign-in details (the SDK is not served): a user name and password to authenticate with.
package sdk.chat.core.types;

public class AccountDetails {
    public final String username;
    public final String password;

    public AccountDetails(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public static AccountDetails username(String username, String password) {
        return new AccountDetails(username, password);
    }
}
