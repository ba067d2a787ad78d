/*
 * Runs one deferred task, chosen by type, with an untyped target and argument whose real types
 * depend on that type. Type 0 calls a on a localization delegate with a Context, then notifies the
 * delegate's listeners if its a_3 flag is set. Types 1 to 5 hand arg to every listener of the
 * player's b_3 view, and each type uses a different listener method. Type 6 calls t on arg,
 * passing target and kotlin.t.a. If target or arg does not match the casts for the type, run
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class TaskRunnable implements Runnable {
    public final int type;

    /**
     * Type 0 needs a b delegate, types 1 to 5 need a g whose b_3 is an i, and type 6 needs a c.
     */
    public final Object target;

    /**
     * A Context for type 0; a c, a, b, d or String for types 1 to 5 in that order; for type 6, an
     * object that is both an i and a j.
     */
    public final Object arg;

    public TaskRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ((com.akexorcist.localizationactivity.core.b) this.target).a((Context) this.arg);
                com.akexorcist.localizationactivity.core.b delegate = (com.akexorcist.localizationactivity.core.b) this.target;
                // Notify listeners only once after a pending locale change
                if (delegate.a_3) {
                    // Each listener in c is called in turn. If one throws, the later listeners are
                    // skipped and a_3 stays true.
                    for (com.akexorcist.localizationactivity.core.d listener : delegate.c) {
                        listener.onAfterLocaleChanged();
                    }
                    // Cleared only after every listener has run, so a second run with the flag
                    // still false calls a but notifies no one.
                    delegate.a_3 = false;
                }
                break;
            }
            case 1:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getListeners().forEach(listener -> listener.k(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getInstance(), (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.c) this.arg));
                break;
            case 2:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getListeners().forEach(listener -> listener.g(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getInstance(), (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a) this.arg));
                break;
            case 3:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getListeners().forEach(listener -> listener.b(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getInstance(), (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.b) this.arg));
                break;
            case 4:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getListeners().forEach(listener -> listener.e(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getInstance(), (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.d) this.arg));
                break;
            case 5:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getListeners().forEach(listener -> listener.d(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.target).b_3).getInstance(), (String) this.arg));
                break;
            case 6:
                ((kotlinx.coroutines.j) (kotlinx.coroutines.i) this.arg).t((kotlinx.coroutines.android.c) this.target, kotlin.t.a);
                break;
            default:
                // An unknown type throws a NullPointerException, because throwing null raises one.
                throw null;
        }
    }
}
