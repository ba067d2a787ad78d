// Stand-in for the Chat SDK's module type (the SDK is not served): anything ChatSDK.builder() can add with addModule.
package sdk.chat.core.module;

/** A part of the chat SDK that is configured at start-up; the stand-in's modules only hold their settings. */
public interface Module {
}
