package dorvaza.util.swing;

import dorvaza.util.I18N;

/**
 * Holds the texts of the Swing widgets of this package.
 */
public class FormatDialog {

  /**
   * The bundle "dorvaza.util.swing.utilswing".
   */
  public static I18N rBundle = new I18N("dorvaza.util.swing.utilswing");
}
