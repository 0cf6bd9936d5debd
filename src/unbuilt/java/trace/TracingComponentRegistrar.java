/*
 * Processes a Firebase ComponentRegistrar so that creating each named component is recorded as a
 * system trace section carrying the component's name. Components without a name pass through
 * unchanged, and the original order is kept.
 */
package trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    private static Object wrapWithTrace(String sectionName, Component<?> component, ComponentContainer container) {
        try {
            TraceSections.beginTrace(sectionName);
            // The finally block ends the section even if the factory throws, so the begin and end
            // trace calls stay paired.
            return component.getFactory().create(container);
        } finally {
            TraceSections.endTrace();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String sectionName = component.getName();
            // A component with a null name has no section name, so it is added without a wrapper.
            if (sectionName != null) {
                // The original component is captured because the loop variable is reassigned, and
                // the wrapper must call the original factory rather than itself.
                Component original = component;
                component = original.withFactory(container -> wrapWithTrace(sectionName, original, container));
            }
            result.add(component);
        }
        return result;
    }
}
