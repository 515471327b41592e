/*
 * fastjson pre-filter that limits serialization of a StatisticsBean subclass to the names given in
 * its fields' @JSONField annotations. Null objects and objects of other types are always let
 * through. For the target type, an excluded name is dropped, and any name passes while the include
 * set is empty.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> includedNames = new HashSet();
    private final Set<String> excludedNames = new HashSet();
    private final Class<?> targetClass;

    @Override // com.alibaba.fastjson.serializer.PropertyPreFilter
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        if (object == null) {
            return true;
        }
        Class<?> cls = this.targetClass;
        if (cls != null && !cls.isInstance(object)) {
            return true;
        }
        if (this.excludedNames.contains(name)) {
            return false;
        }
        // An empty include set means no annotated fields were found, and then every name that is
        // not excluded passes.
        return this.includedNames.size() == 0 || this.includedNames.contains(name);
    }

    public JsonFieldFilter(Class<? extends StatisticsBean> cls) {
        this.targetClass = cls;
        // getDeclaredFields covers only fields declared on cls itself, not inherited ones. With
        // field a annotated @JSONField(name = "x") and field b unannotated, only "x" is included,
        // so property b is rejected.
        for (Field field : cls.getDeclaredFields()) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                this.includedNames.add(jsonField.name());
            }
        }
    }
}
