package unnamed;

@kotlin.u127a
public interface ConfigProvider {

   /**
    * Gives the Settings object supplied by the implementation.
    */
   Settings getSettings();
}
