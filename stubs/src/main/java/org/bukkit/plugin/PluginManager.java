// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
				handlers.add(new Object[] { listener, m });
	}

	public void callEvent(Object event) {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[1];
			// A handler's error aborts the remaining handlers; Bukkit logs it and continues.
			try {
				if (m.getParameterTypes()[0].isInstance(event))
					m.invoke(h[0], event);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void clear() {
		handlers.clear();
	}
}
