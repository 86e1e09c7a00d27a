/*
 * Resolves a layout resource id to its generated binding by asking a chain of mappers in turn. A
 * plain instance builds that chain lazily on its first lookup. It loads the app's mapper by
 * reflection, then walks each mapper's collectDependencies() depth first, so the app's layouts are
 * tried before those of the mappers it lists. Both getDataBinder overloads return the first
 * non-null answer, while the tag and id-name lookups answer with fixed defaults.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data binding 1.3.1 leaves this class to the app: its DataBindingUtil does {@code new
 * DataBinderMapper()} and asks it for the binding of each inflated layout. Created that way, it
 * asks the app's DataBinderMapperImpl and every mapper that the impls' collectDependencies() list,
 * in that order; each DataBinderMapperImpl overrides the lookups for its own layouts.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 16;
    /**
     * Loaded by name through its no-arg constructor; a missing class, or one without a usable
     * no-arg constructor, ends in IllegalStateException on the first lookup.
     */
    private static final String APP_MAPPER = "com.dallera.lzh.DataBinderMapperImpl";

    /**
     * Filled once by mappers() in lookup order; stays null until the first lookup.
     */
    private List<DataBinderMapper> mappers;

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            // Only a plain instance loads the app's mapper; a subclass keeps an empty chain, so a
            // lookup it doesn't override answers null instead of loading the app's mapper again.
            if (getClass() == DataBinderMapper.class) {
                try {
                    add((DataBinderMapper) Class.forName(APP_MAPPER).newInstance(), new HashSet<Class<?>>());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("no data binding mapper " + APP_MAPPER, e);
                }
            }
        }
        return mappers;
    }

    private void add(DataBinderMapper mapper, Set<Class<?>> seen) {
        // Keyed by class, so a mapper listed twice, or a cycle of dependencies, is added and
        // walked only once; e.g. app lists A and B and A lists B: the chain is app, A, B, and
        // app's own B is skipped.
        if (seen.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency, seen);
            }
        }
    }

    /**
     * Returns the first non-null binding in chain order, or null when no mapper knows layoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * The same walk as the single-view lookup, for a layout inflated into several root views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** No mapper of the app looks layouts up by tag, so DataBindingUtil.bind(View) finds none. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The BR ids have no names at run time. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /**
     * Base answer is no dependencies; a subclass overrides it to name the mappers that add() walks
     * after it.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
