package androidx.lifecycle.component;

/** A lifecycle proxy of an activity, as {@code cn.k.perfume.N.getProxy} creates them by class name. */
public interface IActivityLifecycle {
}
