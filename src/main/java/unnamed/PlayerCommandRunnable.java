/*
 * Runs one of four player actions, chosen by type, on whatever thread calls run. Types 0 to 2 pass
 * seconds to every listener of the player's b_3 view, and each type calls a different listener
 * method. Type 3 loads a javascript: URL that calls seekTo on the player itself. If player does
 * not match the cast its type needs, run throws ClassCastException.
 */
package unnamed;

public final class PlayerCommandRunnable implements Runnable {
    public final int type;

    /**
     * Passed unchanged to the listeners, or concatenated as Java float text into the seekTo call.
     */
    public final float seconds;

    /**
     * For types 0 to 2 this must be a g whose b_3 is an i; for type 3 it must be an i.
     */
    public final Object player;

    public PlayerCommandRunnable(int type, float seconds, Object player) {
        this.type = type;
        this.seconds = seconds;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.player).b_3).getListeners()
                        .forEach(listener -> listener.a(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.player)
                                .b_3).getInstance(), this.seconds));
                break;
            case 1:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.player).b_3).getListeners()
                        .forEach(listener -> listener.l(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.player)
                                .b_3).getInstance(), this.seconds));
                break;
            case 2:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.player).b_3).getListeners()
                        .forEach(listener -> listener.j(((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g) this.player)
                                .b_3).getInstance(), this.seconds));
                break;
            case 3:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i) this.player).loadUrl("javascript:seekTo(" + this.seconds + ")");
                break;
            default:
                // An unknown type throws a NullPointerException, because throwing null raises one.
                throw null;
        }
    }
}
