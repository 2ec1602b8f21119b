/*
 * A lazily created singleton maps integer keys to fragment listeners. post asks the listener under
 * a key whether an action is required.
 */
package mob.app.field.BLL;

import java.util.HashMap;

import tab.fragments.FragmentListener;

public class EventBus {

	public static EventBus eventBus;
	/**
	 * There is one listener per key, so registering the same key again replaces the earlier one.
	 */
	HashMap<Integer,FragmentListener> hashmap;
	public EventBus(){
		hashmap = new HashMap<>();
	}

	public static EventBus getInstance(){
		if(eventBus == null){
			eventBus = new EventBus();
		}
		return eventBus;
	}

	public void register(Integer key, FragmentListener obj){
		hashmap.put(key,obj);
	}

	public void unregister(Integer key){
		hashmap.remove(key);
	}
	/**
	 * Returns false when no listener is registered under the key.
	 */
	public boolean post(Integer key){
		boolean result = false;
		FragmentListener obj = hashmap.get(key);
		if(obj == null)
			return result;
		else {
			result = obj.isActionRequired();
			return result;
		}
	}
	


}
