/*
 * A Vector whose add, read-by-index, insert, remove and clear methods each hold the vector's own
 * monitor around the superclass call. These calls on one vector therefore run one at a time across
 * threads. Any Vector method not overridden here keeps its inherited behavior.
 */
import java.util.Vector;

public final class SyncVector extends Vector {
    
    @Override
    public final void addElement(Object obj) {
        synchronized(this) {
        	super.addElement(obj);
        }
    }
    
    @Override
    public final Object elementAt(int index) {
    	synchronized(this) {
            return super.elementAt(index);
        }
    }

    @Override
    public final void insertElementAt(Object element, int index) {
    	synchronized(this) {
        	// Vector's insertElementAt takes the element first and the index second, and that
        	// order is kept here.
        	super.insertElementAt(element,index);
        }
    }
	
    @Override
    public final void removeElementAt(int index) {
    	synchronized(this) {
            super.removeElementAt(index);
        }
    }
    
    @Override
    public final boolean removeElement(Object element) {
    	synchronized(this) {
            // Returns false when the element is not present, as Vector does.
            return super.removeElement(element);
        }
    }
	
    @Override
    public final void removeAllElements() {
    	synchronized(this) {
            super.removeAllElements();
        }
    }
}
