package dorvaza.util;

import java.util.ResourceBundle;

/**
 * Texts of a resource bundle in the default locale.
 */
public class I18N {
    /**
     * @param baseName name of the bundle, such as "dorvaza.util.swing.utilswing".
     */
    public I18N(String baseName) {
        bundle = ResourceBundle.getBundle(baseName);
    }

    /**
     * @return the text of the key.
     */
    public String getString(String key) {
        return bundle.getString(key);
    }

    private ResourceBundle bundle;
}
