package dorvaza.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
*  SortDefinition.java
*
*
*  <P>  the SortDefinition contains all information needed to perform a sort
*  in a view browser, and all information to perform the resort automatically
*  when data changes.
**/

public class SortDefinition implements Cloneable, Serializable
{

  /**
   * Each setter below stores the new value first and then reports the old and new value under its
   * label, with ints boxed.
   */
  public void setSortType(int type)
  {
    int oldSortType = sortType;
    sortType = type;
    firePropertyChange( SORT_TYPE_LABEL, new Integer(oldSortType), new Integer(sortType) );
  }


  /**
   * This is a shallow copy. The clone shares itemPath and the listener support, so events it fires
   * go to the original's listeners with the original as source.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

  public int getSortType()
  {
    return sortType;
  }

  public void setSortAxis(int axis)
  {
    int oldAxis = this.axis;
    this.axis = axis;
    firePropertyChange( AXIS_LABEL, new Integer(oldAxis), new Integer(axis) );
  }

  public int getSortAxis()
  {
    return axis;
  }
  
  /**
   * The array is stored, not copied, and the getter hands back the same array. Arrays compare by
   * identity, so refilling the same array and passing it in again fires no event.
   */
  public void setItemPath(int [] itemPath)
  {
      int[] oldItemPath = this.itemPath;
      this.itemPath = itemPath;
      firePropertyChange( "ItemPath", oldItemPath, itemPath);
  }
    
  public int [] getItemPath()
  {
      return itemPath;
  }
  
  
  public void setItemNumber(int itemNumber)
  {
      int oldItemnumber = this.itemNumber;
      this.itemNumber = itemNumber;
      firePropertyChange( "ItemNumber", new Integer(oldItemnumber), new Integer(itemNumber) );
  }
  
  public int getItemNumber()
  {
      return itemNumber;
  }
  
  public void setItemLabel(String itemLabel)
  {
      String oldItemLabel = this.itemLabel;
      this.itemLabel = itemLabel;
      firePropertyChange("ItemLabel", oldItemLabel, itemLabel);
  }
  
  public String getItemLabel()
  {
      return itemLabel;
  }
  
  public void setSortCriterion(int criterion)
  {
    int oldOrder = order;
    order = criterion;
    firePropertyChange( CRITERION_LABEL, new Integer(oldOrder), new Integer(order) );
  }

  public int getSortCriterion()
  {
    return order;
  }

  public void setSortDimension(int dimension)
  {
    int oldDimension = this.dimension;
    this.dimension = dimension;
    firePropertyChange( SORT_DIMENSION_LABEL, new Integer(oldDimension), new Integer(dimension) );
  }

  public int getSortDimension()
  {
    return dimension;
  }

  public void setSortElement(int element)
  {
    int oldIndex = index;
    index = element;
    firePropertyChange( SORT_ELEMENT_LABEL, new Integer(oldIndex), new Integer(index) );
  }

  public int getSortElement()
  {
    return index;
  }

  public void setSortByDimension(int dimension)
  {
    int oldSortByDimension = sortByDimension;
    sortByDimension = dimension;
    firePropertyChange( SORT_BY_DIMENSION_LABEL, new Integer(oldSortByDimension), new Integer(sortByDimension) );
  }

  public int getSortByDimension()
  {
    return sortByDimension;
  }

  public void setSortByElement(int element)
  {
    int oldSortByElement = sortByElement;
    sortByElement = element;
    firePropertyChange( SORT_BY_ELEMENT_LABEL, new Integer(oldSortByElement), new Integer(sortByElement) );
  }

  public int getSortByElement()
  {
    return sortByElement;
  }

  public void setSortByType(int byType)
  {
    int oldType = type;
    type = byType;
    firePropertyChange( SORT_BY_TYPE_LABEL, new Integer(oldType), new Integer(type) );
  }

  public int getSortByType()
  {
    return type;
  }

  /**
   * Both fields change before either event fires, and ShowArg fires first, so a listener on
   * ShowType already sees the new argument. For TOP, arg must not be null. Show types other than
   * ALL and TOP leave first as it was.
   */
  public void setShowType(int type, Number arg)
  {
    int oldShowType = showType;
    Number oldShowArg = showArg;
    showType = type;
    showArg = arg;
    firePropertyChange( SHOW_ARG_LABEL, oldShowArg, showArg );
    firePropertyChange( SHOW_TYPE_LABEL, new Integer(oldShowType), new Integer(showType) );
    switch ( type )
    {
      case ALL:
      first = 0;
      break;

      case TOP:
      first = arg.intValue();
      break;

      default:
      break;
    }
  }

  public void setShowArg(Number arg)
  {
    Number oldShowArg = showArg;
    showArg = arg;
    firePropertyChange( SHOW_ARG_LABEL, oldShowArg, showArg );
  }

  /**
   * Changes only showType. showArg and first stay as they are, so a TOP set here uses whatever
   * showArg already holds.
   */
  public void setShowType(int type)
  {
    int oldShowType = showType;
    showType = type;
    firePropertyChange( SHOW_TYPE_LABEL, new Integer(oldShowType), new Integer(showType) );
  }

  public int getShowType()
  {
    return showType;
  }

  public void setShowOrder(int Order)
  {
    int oldShowOrder = showOrder;
    showOrder = Order;
    firePropertyChange( "ShowOrder", new Integer(oldShowOrder), new Integer(showOrder) );
  }

  public int getShowOrder()
  {
    return showOrder;
  }

  public Number getShowArg()
  {
    return showArg;
  }

  /**
   * For TOP this is showArg as given, for example 10 for the top ten rows. Every other show type
   * starts at 0.
   */
  public Number getFirst()
  {
    if(showType == TOP)
      return showArg;
    return new Integer(0);
  }

  /**
   * Events reach listeners only while syncMode is true. Setters still change their fields when it
   * is false, so those changes stay silent. PropertyChangeSupport also drops an event whose old
   * and new values are equal and non-null, so setting a value to what it already holds fires
   * nothing.
   */
  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    if(syncMode)
      propertyChangeListeners.firePropertyChange(name, oldValue, newValue);
  }

  /**
   * Turning sync on fires one ALL_EVENTS notice so listeners can reread the whole definition after
   * silent changes. The field is set before firing because firePropertyChange checks it. Going
   * from true to true fires nothing, since equal Boolean values are dropped, and turning sync off
   * fires nothing at all.
   */
  public void setSyncMode(boolean mode)
  {
    boolean oldSyncMode = syncMode;
    syncMode = mode;
    if(mode)
      firePropertyChange(ALL_EVENTS, new Boolean( oldSyncMode ), new Boolean( syncMode ) );
  }

  /**
   * Sets the field without any property change event.
   */
  public void setMeasureName(String name)
  {
    measureName = name;
  }

  public String getMeasureName()
  {
    return measureName;
  }

  /**
   * Sets the field without any property change event.
   */
  public void setShowOthers(boolean b)
  {
      showOthers = b;
  }
  
  public boolean getShowOthers()
  {
      return showOthers;
  }
  
  public synchronized void removePropertyChangeListener( PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

  public synchronized void addPropertyChangeListener( PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

  /**
   * Listener support is transient, so a deserialized definition starts with no listeners and they
   * must be added again.
   */
  private void readObject(ObjectInputStream in) throws IOException , ClassNotFoundException
  {
    in.defaultReadObject();
    propertyChangeListeners = new PropertyChangeSupport(this);
  }



  /**
  Change propertyName for this event
  **/
  public static final String ALL_EVENTS = "all";
  /**
  Change propertyName for this event
  **/
  public static final String SORT_TYPE_LABEL = "SortType";
  /**
  Change propertyName for this event
  **/
  public static final String SHOW_ARG_LABEL = "ShowArg";
  /**
  Change propertyName for this event
  **/
  public static final String AXIS_LABEL = "Axis";
  /**
  Change propertyName for this event
  **/
  public static final String CRITERION_LABEL = "Criterion";
  /**
  Change propertyName for this event
  **/
  public static final String SORT_DIMENSION_LABEL = "SortDimension";
  /**
  Change propertyName for this event
  **/
  public static final String SORT_ELEMENT_LABEL = "SortElement";
  /**
  Change propertyName for this event
  **/
  public static final String SORT_BY_DIMENSION_LABEL = "SortByDimension";
  /**
  Change propertyName for this event
  **/
  public static final String SORT_BY_ELEMENT_LABEL = "SortByElement";
  /**
  Change propertyName for this event
  **/
  public static final String SORT_BY_TYPE_LABEL = "SortByType";
  /**
  Change propertyName for this event
  **/
  public static final String SHOW_TYPE_LABEL = "ShowType";
  
  /**
  SORT AXIS ROWS
  **/
  public static final int X =0,ROWS=0;
  /**
  SORT AXIS COLUMNS
  **/
  public static final int Y =1,COLUMNS=1;

  /**
   * Values for sortType.
   */
  public static final int SORT_BY=0;

  public static final int SORT_DIMENSION=1;

  public static final int SORT_CHILDS=2;

 /**
  SORT CRITERION ASCENDING OR DESCENDING
  **/
  public static final int ASC=0, DSC=1;
   /**
  SORTING TYPE BY VALUES OR BY LABELS
  **/
  public static final int BY_VALUES=0, BY_LABELS=1;

  /**
  SHOW VALUE ALL ROWS
  **/
  public static final int ALL=0;
  /**
  SHOW VALUE TOP N ROWS
  **/
  public static final int TOP=1;
   /**
  SHOW VALUE TOP N PER OF THE SUM
  **/
  public static final int TOP_PERCENT=2;

   /**
  SHOW VALUE TOP  N% OF THE SUM
  **/
  public static final int TOP_SUM=3;
  /**
  SHOW ORDER TOP
  **/
  public static final int TOP_ORDER=0;
  /**
  SHOW ORDER BOTTOM
  **/
  public static final int BOTTOM_ORDER=1;
  
  /**
   * A fixed stream version. A field change that breaks older streams needs this changed too.
   */
  static final long serialVersionUID = 1L;
  /**
  Controls inmediate action
  **/
  public boolean syncMode = true;
  // stores the definition
  /**
  Measure on which the sort must be performed
  **/
  public String measureName;
  /**
  accesed from the element browser when SORT_ELEMENTS
  selected, : if SORT_BY type may be
  * one of SORT_BY,SORT_BY_TOP,SORT_BY_TOP_PERCENT
  * it represent the choosen sort type
  * else , each cell of the first row ordered by this property
  **/
  public int type;    // second panel radio
  /**
  * BROWSER MANAGER controls that
  * we must order by from the first column, via this properties
  * we control that
  **/
  public int order;   // first panel radio
  /**
  * the axis on which we must perform the sort
  **/
  public int axis;    // third panel radio
  /**
  accesed when sort only element, we must known on wich element of sort_by
  select the measure by, we done with this index
  * in case of sort_by_dim: element in the dimension of measure index named in dimension field
  * in case of sort_by: this index mean the column index if axis ROWS, mean the row Index if axis COLUMNS
  if dimension has not been selected then the rows of the matrix values will be sorted by this
  index but at this moment we will get an exception in case sort_by.
  **/
  public int index;
  /**
  * accesed from the element browser when SORT_ELEMENTS
  * , and not in SORT_BY_TOP,SORT_BY_TOP_PERCENT,SORT_BY_TOP_SUM, at time of user
  * dimension name for which we must carry the sort
  **/
  public int dimension;
  /**
  Sort type selected by user
  * SORT_BY
  * SORT_DIMENSION
  * SORT_CHILDS
  **/
  public int sortType;
  /**
 * accesed from dimension browser property window
 **/
  public int sortByDimension;
  /**
 * accesed from dimension browser
 **/
  public int sortByElement;
  /**
 * which rows are shown: ALL, TOP, TOP_PERCENT or TOP_SUM
 **/
  public int showType;
  /**
 * TOP_ORDER or BOTTOM_ORDER
 **/
  public int showOrder;
  
  /**
   * Argument of showType; for TOP it is the row count returned by getFirst. These fields are
   * public, and writing them directly bypasses the setters and fires no event.
   */
  public Number showArg;
  
  public boolean showOthers;
  
  private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  
  /**
 * cache for first element
 * it will be == to showArg in TOP case
 **/
  private int first;
  
  /**
   * The path which has the items.
   */
  public int[] itemPath;
  
  /**
   * The label of the item.
   */
  public String itemLabel;
  
  /**
   * The number of the item.
   */
  public int itemNumber;
  
}
