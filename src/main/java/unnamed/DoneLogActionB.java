/*
 * An RxJava Action that logs "Done" at info level through tinylog when run. The shared FIRST and
 * SECOND instances differ only in type, and both log the same text.
 */
package unnamed;

public final class DoneLogActionB implements io.reactivex.functions.Action {

    public static final DoneLogActionB FIRST = new DoneLogActionB(0);

    public static final DoneLogActionB SECOND = new DoneLogActionB(1);

    public final int type;

    public DoneLogActionB(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                org.pmw.tinylog.Logger.info("Done");
                break;
            case 1:
                org.pmw.tinylog.Logger.info("Done");
                break;
            default:
                // Any type other than 0 or 1 throws a NullPointerException, because throwing null
                // raises one.
                throw null;
        }
    }
}
