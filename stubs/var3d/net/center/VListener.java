// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

/** What the game asks of its platform: ads, store, privacy pages and leaving. */
public interface VListener {
    void initAd();

    void hideBanner();

    void showPrivacy(int type);

    boolean isAdOpen();

    boolean isCommentOpen();

    void gamePause(int type, String name);

    void esc();
}
