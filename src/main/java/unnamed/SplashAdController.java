package unnamed;

/** Drives a splash ad from its host's lifecycle. */
public interface SplashAdController {
    /**
     * Call load first; pause, resume and stop follow the host's lifecycle.
     */
    void load();

    void pause();

    void resume();

    void stop();
}
