// Stand-in for the Chat SDK UI library's R class (the SDK is not served, and no resources of it are built): the view ids
// its ButterKnife bindings look up, as plain constants.
package sdk.chat.ui;

public final class R {
    public static final class id {
        public static final int appbar = 0x7e0b0001;
        public static final int availabilityCardView = 0x7e0b0002;
        public static final int availabilityLinearLayout = 0x7e0b0003;
        public static final int avatarContainerLayout = 0x7e0b0004;
        public static final int avatarImageView = 0x7e0b0005;
        public static final int buttonsLinearLayout = 0x7e0b0006;
        public static final int collapsingToolbar = 0x7e0b0007;
        public static final int editFab = 0x7e0b0008;
        public static final int headerImageView = 0x7e0b0009;
        public static final int iconLinearLayout = 0x7e0b000a;
        public static final int image = 0x7e0b000b;
        public static final int imageOverlay = 0x7e0b000c;
        public static final int imageOverlayContainer = 0x7e0b000d;
        public static final int messageIcon = 0x7e0b000e;
        public static final int onlineIndicator = 0x7e0b000f;
        public static final int optionsFab = 0x7e0b0010;
        public static final int readStatus = 0x7e0b0011;
        public static final int replyImageView = 0x7e0b0012;
        public static final int replyTextView = 0x7e0b0013;
        public static final int replyView = 0x7e0b0014;
        public static final int root = 0x7e0b0015;
        public static final int statusCardView = 0x7e0b0016;
        public static final int statusLinearLayout = 0x7e0b0017;
        public static final int statusTextView2 = 0x7e0b0018;
        public static final int statusTitleTextView = 0x7e0b0019;
        public static final int titleTextView = 0x7e0b001a;
        public static final int toolbar = 0x7e0b001b;
        public static final int topSpace = 0x7e0b001c;
        public static final int userName = 0x7e0b001d;
    }
}
