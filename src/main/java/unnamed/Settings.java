package unnamed;

/** Settings supplied by a ConfigProvider. */
public class Settings {
}
