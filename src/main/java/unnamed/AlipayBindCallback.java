package unnamed;

/** Answers of an Alipay bind; each user overrides the pair it knows (both pairs are told). */
public interface AlipayBindCallback {
    /**
     * Both success methods are called for one bind, so an implementation acting on both acts
     * twice.
     */
    default void onBindZfbSuccess() {
    }

    default void onBindZfbFail(String errMsg) {
    }

    default void onBindAlipaySuccess() {
    }

    default void onBindAlipayFailed(String errMsg) {
    }
}
