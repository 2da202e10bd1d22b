/*
 * Classifies an observer class and caches the answer. Kind 2 means a generated adapter class was
 * found, or adapter constructors were gathered from its observer supertypes; kind 1 covers the
 * other cases the method reaches. kindCache stores kinds, and callbackInfo stores the constructor
 * lists that lookups of subclasses read back. Supertypes are resolved recursively before a type's
 * list is built, so their entries already exist when it is read. verifyAdapter instantiates one
 * constructor with an observer and checks that the result is a GeneratedAdapter.
 */
package unnamed;

import androidx.lifecycle.GeneratedAdapter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ObserverAdapterResolver {
   /**
    * Maps a Class to its Integer kind; the shown code adds entries and never removes them.
    */
   public static final HashMap kindCache = new HashMap<>();
   /**
    * Maps a Class to its adapter constructors; it is written only when that class resolves to kind
    * 2.
    */
   public static final HashMap callbackInfo = new HashMap<>();

   /**
    * Each of the three reflective failures is rethrown wrapped in RuntimeException.
    */
   public static void verifyAdapter(Constructor constructor, EventObserver observer) {
      try {
         // Throws ClassCastException only when the created object is not a generated adapter.
         GeneratedAdapter.class.cast(constructor.newInstance(observer));
      } catch (IllegalAccessException e) {
         throw new RuntimeException(e);
      } catch (InstantiationException e) {
         throw new RuntimeException(e);
      } catch (InvocationTargetException e) {
         throw new RuntimeException(e);
      }
   }

   public static int getObserverKind(Class type) {
      Integer cached = (Integer)kindCache.get(type);
      if (cached != null) {
         return cached;
      }
      String canonicalName = type.getCanonicalName();
      // Kind 1 is the default; anonymous and local classes have no canonical name, so they keep
      // it.
      int kind = 1;
      if (canonicalName != null) {
         List adapters = null;
         Constructor adapterConstructor;
         try {
            // a generated adapter is looked up as <package>.<Outer_Inner>_LifecycleAdapter
            Package typePackage = type.getPackage();
            String localName = type.getCanonicalName();
            String packageName;
            if (typePackage != null) {
               packageName = typePackage.getName();
            } else {
               packageName = "";
            }
            if (packageName.length() != 0) {
               // Strips the package prefix: for com.x.Outer.Inner this leaves Outer.Inner, which
               // becomes Outer_Inner_LifecycleAdapter looked up in com.x.
               localName = localName.substring(packageName.length() + 1);
            }
            String adapterName = StringUtils.replace(localName, ".", "_").concat("_LifecycleAdapter");
            // The adapter must declare a constructor taking exactly this type. A missing class
            // only means no adapter, but a class without that constructor raises a
            // RuntimeException.
            adapterConstructor = Class.forName(packageName.length() != 0 ? packageName + "." + adapterName : adapterName).getDeclaredConstructor(type);
            // Making the constructor accessible lets a non-public adapter constructor be invoked.
            if (!adapterConstructor.isAccessible()) {
               adapterConstructor.setAccessible(true);
            }
         } catch (ClassNotFoundException e) {
            adapterConstructor = null;
         } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
         }
         if (adapterConstructor != null) {
            callbackInfo.put(type, CollectionUtils.listOf(adapterConstructor));
            kind = 2;
         } else {
            // Without an adapter, the declared methods are checked for the LifecycleEvent
            // annotation, with the answer cached per class in the shared CallbackInfoCache.
            CallbackInfoCache cache = CallbackInfoCache.INSTANCE;
            HashMap hasLifecycleMethods = cache.hasLifecycleMethods;
            Boolean known = (Boolean)hasLifecycleMethods.get(type);
            boolean hasMethods;
            if (known == null) {
               Method[] declaredMethods;
               try {
                  declaredMethods = type.getDeclaredMethods();
               } catch (NoClassDefFoundError e) {
                  throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e);
               }
               int index = 0;
               while (true) {
                  // The scan stops at the first annotated method and passes every declared method
                  // to createInfo; false is stored only after all methods were checked.
                  if (index >= declaredMethods.length) {
                     hasLifecycleMethods.put(type, Boolean.FALSE);
                     hasMethods = false;
                     break;
                  }
                  if (declaredMethods[index].getAnnotation(LifecycleEvent.class) != null) {
                     cache.createInfo(type, declaredMethods);
                     hasMethods = true;
                     break;
                  }
                  index++;
               }
            } else {
               hasMethods = known;
            }
            // A class with annotated methods skips the supertype merge and stays kind 1.
            if (!hasMethods) {
               Class superclass = type.getSuperclass();
               if (superclass != null && EventObserver.class.isAssignableFrom(superclass)) {
                  // If any observer supertype is kind 1, this type becomes kind 1 and is cached at
                  // once.
                  if (getObserverKind(superclass) == 1) {
                     kindCache.put(type, kind);
                     return kind;
                  }
                  // Copying into a new list keeps the later addAll from changing the superclass's
                  // cached list.
                  adapters = new ArrayList<>((Collection)callbackInfo.get(superclass));
               }
               Class[] interfaces = type.getInterfaces();
               for (int index = 0; index < interfaces.length; index++) {
                  Class candidate;
                  try {
                     candidate = interfaces[index];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     SharedLambda.reportIndexError(e.getMessage());
                     // An index error returns 0 without caching anything for this type.
                     return 0;
                  }
                  if (candidate != null && EventObserver.class.isAssignableFrom(candidate)) {
                     if (getObserverKind(candidate) == 1) {
                        kindCache.put(type, kind);
                        return kind;
                     }
                     if (adapters == null) {
                        adapters = new ArrayList<>();
                     }
                     adapters.addAll((Collection)callbackInfo.get(candidate));
                  }
               }
               // adapters stays null when no supertype is an EventObserver, so the kind stays 1.
               if (adapters != null) {
                  callbackInfo.put(type, adapters);
                  kind = 2;
               }
            }
         }
      }
      kindCache.put(type, kind);
      return kind;
   }
}
