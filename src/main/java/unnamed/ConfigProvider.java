/*
 * Supplies the Settings object to whoever holds this provider.
 */
package unnamed;

public interface ConfigProvider {

   Settings getSettings();
}
