// Stand-in for the Chat SDK's thread types (the SDK is not served): bit flags, so that Private matches both kinds of
// private thread.
package sdk.chat.core.interfaces;

public interface ThreadType {
    int Private1to1 = 0x1;
    int PrivateGroup = 0x2;
    int Private = Private1to1 | PrivateGroup;
    int Public = 0x4;
}
