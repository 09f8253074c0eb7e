package jc.lib.lang.thread.event;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners may be added from one thread while another triggers.
 */
public class JcEvent<T> {

	private final CopyOnWriteArrayList<Consumer<T>> mListeners = new CopyOnWriteArrayList<>();

	public void addListener(final Consumer<T> pListener) {
		this.mListeners.add(pListener);
	}

	/**
	 * Calls each listener on the calling thread.
	 */
	public void trigger(final T pValue) {
		for (final Consumer<T> l : this.mListeners) {
			l.accept(pValue);
		}
	}
}
