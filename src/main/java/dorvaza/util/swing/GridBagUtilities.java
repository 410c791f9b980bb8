package dorvaza.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

/**
 * Adds components to a container laid out by a GridBagLayout.
 */
public class GridBagUtilities {

  /**
   * Adds a component at a cell of the grid, with no weight.
   */
  public static void addComponent(Container container, Component component,
      int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor) {
    addComponent(container, component, gridx, gridy, gridwidth, gridheight,
        fill, anchor, 0.0, 0.0);
  }

  /**
   * Adds a component at a cell of the grid.
   * 
   * @param fill one of the GridBagConstraints fill values.
   * @param anchor one of the GridBagConstraints anchor values.
   * @param weightx share of the extra width given to the component.
   * @param weighty share of the extra height given to the component.
   */
  public static void addComponent(Container container, Component component,
      int gridx, int gridy, int gridwidth, int gridheight, int fill,
      int anchor, double weightx, double weighty) {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.fill = fill;
    constraints.anchor = anchor;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    container.add(component, constraints);
  }
}
