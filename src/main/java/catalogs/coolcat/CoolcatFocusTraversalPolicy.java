package catalogs.coolcat;

import Asd.Viewer.ADefaultViewer;
import Asd.Viewer.AViewerContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

/**
 * Focus order comes from the current form's tabbable component array, looked up on every call;
 * when that array is null each call goes to the wrapped policy.
 */
class CoolcatFocusTraversalPolicy extends FocusTraversalPolicy {



AViewerContext app = ADefaultViewer.getViewerContext();
FocusTraversalPolicy oldFocusPolicy;
  
/**
 * oldFocusPolicy handles every request made while the current form has no tabbable array.
 */
public CoolcatFocusTraversalPolicy(FocusTraversalPolicy oldFocusPolicy){
    super();
    this.oldFocusPolicy = oldFocusPolicy;
}

/**
 * The default is the last array slot, with no focusable or visible test.
 */
public Component getDefaultComponent(Container aContainer) 
{
    Component[] tabbableComponents = app.getCurrentForm().getTabbableComponents();
    if (tabbableComponents != null)return tabbableComponents[tabbableComponents.length-1];     // Returning the last tabbable component as the default

    return oldFocusPolicy.getDefaultComponent(aContainer);
}

public Component getFirstComponent(Container aContainer){
  // The inner loop starts at outterCount, so index 0 is the earliest slot tested; index 0 is
  // returned only when no slot is focusable and visible.
  Component[] tabbableComponents = app.getCurrentForm().getTabbableComponents();
    if (tabbableComponents == null) return oldFocusPolicy.getFirstComponent(aContainer);
    int sizeComponents = tabbableComponents.length;
    for (int outterCount=0; outterCount<sizeComponents; outterCount++){
        for (int i=outterCount; i<sizeComponents; i++){   // search starting from the current element
            if (tabbableComponents[i] != null && tabbableComponents[i].isFocusable() && tabbableComponents[i].isVisible()) return tabbableComponents[i];
        }
      
    }
    return tabbableComponents[0];     // Returning the first tabbable component as the default
}

public Component getLastComponent(Container aContainer){
  // The first outer pass tests nothing and each later pass starts one slot lower, so this returns
  // the highest-index focusable, visible slot.
  Component[] tabbableComponents = app.getCurrentForm().getTabbableComponents();
    if (tabbableComponents == null) return oldFocusPolicy.getLastComponent(aContainer);
      int sizeComponents = tabbableComponents.length;
      for (int outterCount=sizeComponents-1; outterCount>=0; outterCount--){
          for (int i=outterCount+1; i<sizeComponents; i++){   // search starting from element after the current one
              if (tabbableComponents[i] != null && tabbableComponents[i].isFocusable() && tabbableComponents[i].isVisible()) return tabbableComponents[i];
          }
      }
      return tabbableComponents[sizeComponents-1];     // Returning the last tabbable component as the default
}

/**
 * Matching is by identity. Forward steps skip null, unfocusable and hidden slots, and wrap to the
 * first focusable, visible slot.
 */
public Component getComponentAfter(Container aContainer, Component aComponent) {

    Component[] tabbableComponents = app.getCurrentForm().getTabbableComponents();
    if (tabbableComponents == null) return oldFocusPolicy.getComponentAfter(aContainer, aComponent);
    int sizeComponents = tabbableComponents.length;

    for (int i=0; i<sizeComponents; i++){
        if (tabbableComponents[i] != null && tabbableComponents[i] == aComponent){  
            for (int next=i+1; next< sizeComponents;next++){
                if (tabbableComponents[next] != null && tabbableComponents[next].isFocusable() && tabbableComponents[next].isVisible()) return tabbableComponents[next];
            }
            return getFirstComponent(aContainer);     // loop back to the beginning from the last component
        } 
    }
    // A component not in the array moves focus to the last slot.
    return tabbableComponents[sizeComponents-1];     // Returning the last tabbable component as the default 

}


/**
 * Backward steps skip null, unfocusable and hidden slots.
 */
public Component getComponentBefore(Container aContainer, Component aComponent) {

  Component[] tabbableComponents = app.getCurrentForm().getTabbableComponents();
    if (tabbableComponents == null) return oldFocusPolicy.getComponentBefore(aContainer, aComponent);

    int sizeComponents = tabbableComponents.length;
    for (int i=sizeComponents-1; i >= 0;i--) {
        if (tabbableComponents[i] != null && tabbableComponents[i] == aComponent){  
            for (int next=i-1; next >= 0;next--) {
                if (tabbableComponents[next] != null && tabbableComponents[next].isFocusable() && tabbableComponents[next].isVisible()) return tabbableComponents[next];
            }
            while (tabbableComponents[sizeComponents-1] == null) sizeComponents--;  // skip trailing empty slots
            return tabbableComponents[sizeComponents-1]; // loop back to the end of the components
        } 
    }
    return tabbableComponents[0];     // Returning the first tabbable component as the default
}

}
