// Stand-in for the Chat SDK's connection types (the SDK is not served): how a user is linked to the signed-in user.
package sdk.chat.core.types;

public enum ConnectionType {
    Contact
}
