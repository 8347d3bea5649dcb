// Host part (no game API of its own): the mixin dispatch. The game weaves the mixins listed in
// lostcentury.mixins.json into their target classes; here the stand-in target methods call this
// class at their injection points instead. It reads the config from the classpath ("mixins", and
// "client" since the host runs the client dist), finds each mixin's targets (@Mixin is kept in the
// class file only, so it is read with ASM) and calls the handlers of the listed mixins for a target
// method: @Inject handlers with the method's arguments and a CallbackInfo(Returnable), honouring
// cancel and setReturnValue; @Redirect handlers at a call site the stand-in names (the INVOKE
// target), with the call's receiver and arguments, in place of the call, and at a field read it names
// (the FIELD target), with the field's owner and the method's arguments; @ModifyVariable handlers
// with the value at the point the stand-in names, returning the value the method goes on with. Handlers of procedure
// targets are static. An instance handler of an instance target runs as the game weaves it, with the
// target object as `this` (its code is copied into a static method taking the target first); with
// no target object, it is called on one instance of its mixin class.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Mixins {
	private static final String CONFIG = "lostcentury.mixins.json";
	/** Target class name → the mixin classes applied to it. */
	private static Map<String, List<Class<?>>> byTarget;
	private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

	private Mixins() {
	}

	/**
	 * The @Inject handlers of the target method at this point ("HEAD", "RETURN"...), called in order;
	 * the returned CallbackInfo tells whether one cancelled the method.
	 */
	public static CallbackInfo inject(Class<?> target, String method, String at, Object self, Object... args) {
		CallbackInfo info = null;
		for (Method handler : handlers(target, method, Inject.class, at)) {
			if (info == null)
				info = new CallbackInfo(method, handler.getAnnotation(Inject.class).cancellable());
			call(handler, self, args, info);
			if (info.isCancelled())
				break;
		}
		return info != null ? info : new CallbackInfo(method, false);
	}

	/** As inject, for a method returning a value: a handler may set the value the method returns. */
	public static <R> CallbackInfoReturnable<R> injectReturnable(Class<?> target, String method, String at, R value, Object self,
			Object... args) {
		CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(method, true, value);
		for (Method handler : handlers(target, method, Inject.class, at)) {
			call(handler, self, args, info);
			if (info.isCancelled())
				break;
		}
		return info;
	}

	/**
	 * A call site of the target method (its name and descriptor, e.g.
	 * "execute(Lnet/minecraft/world/level/LevelAccessor;)V") that a listed mixin may @Redirect: the
	 * handler whose @At target is the invoked member's descriptor is called with the call's receiver and
	 * arguments instead of the call; without one, the original call runs.
	 */
	@SuppressWarnings("unchecked")
	public static <R> R redirect(Class<?> target, String method, String invoke, Supplier<R> original, Object receiver, Object... args) {
		for (Method handler : handlers(target, method, Redirect.class, "INVOKE")) {
			if (!handler.getAnnotation(Redirect.class).at().target().equals(invoke))
				continue;
			Object[] all = new Object[args.length + 1];
			all[0] = receiver;
			System.arraycopy(args, 0, all, 1, args.length);
			return (R) invoke(handler, null, all);
		}
		return original.get();
	}

	/**
	 * A field read of the target method (the field's descriptor, e.g. "Lowner;name:D") that a listed
	 * mixin may @Redirect: the handler whose @At FIELD target is that field is called with the field's
	 * owner and the target method's arguments instead of the read; without one, the original read runs.
	 */
	@SuppressWarnings("unchecked")
	public static <R> R field(Class<?> target, String method, String field, Supplier<R> original, Object owner, Object... args) {
		for (Method handler : handlers(target, method, Redirect.class, "FIELD")) {
			if (!handler.getAnnotation(Redirect.class).at().target().equals(field))
				continue;
			Object[] all = new Object[args.length + 1];
			all[0] = owner;
			System.arraycopy(args, 0, all, 1, args.length);
			return (R) invoke(handler, null, all);
		}
		return original.get();
	}

	/**
	 * A local variable or argument of the target method at this point (e.g. "HEAD") that a listed mixin may
	 * @ModifyVariable: each handler is handed the value and returns the one the method goes on with.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T modifyVariable(Class<?> target, String method, String at, T value, Object self) {
		for (Method handler : handlers(target, method, ModifyVariable.class, at))
			value = (T) invoke(handler, self, new Object[] { value });
		return value;
	}

	/** The handlers of one injector kind whose method and injection point match, in config order. */
	private static List<Method> handlers(Class<?> target, String method, Class<? extends Annotation> kind, String at) {
		List<Method> found = new ArrayList<>();
		for (Class<?> mixin : mixinsOf(target)) {
			for (Method handler : mixin.getDeclaredMethods()) {
				Annotation injector = handler.getAnnotation(kind);
				if (injector != null && names(injector, method) && at(injector, at))
					found.add(handler);
			}
		}
		return found;
	}

	/**
	 * Whether the injector names the method (every injector kind has method()): by name, or, when the
	 * method is given with its descriptor, by that descriptor too where the injector gives one.
	 */
	private static boolean names(Annotation injector, String method) {
		int given = method.indexOf('(');
		String bare = given < 0 ? method : method.substring(0, given);
		for (String name : (String[]) attribute(injector, "method")) {
			int descriptor = name.indexOf('(');
			if ((descriptor < 0 ? name : name.substring(0, descriptor)).equals(bare)
					&& (given < 0 || descriptor < 0 || name.equals(method)))
				return true;
		}
		return false;
	}

	/** Whether the injector's at (one @At, or several for @Inject) names the point. */
	private static boolean at(Annotation injector, String point) {
		Object at = attribute(injector, "at");
		for (At one : at instanceof At single ? new At[] { single } : (At[]) at)
			if (one.value().equals(point))
				return true;
		return false;
	}

	private static Object attribute(Annotation annotation, String name) {
		try {
			return annotation.annotationType().getMethod(name).invoke(annotation);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void call(Method handler, Object self, Object[] args, CallbackInfo info) {
		Object[] all = new Object[args.length + 1];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = info;
		invoke(handler, self, all);
	}

	/** Calls a handler with all its arguments: woven into the target object when it has one, else as it is. */
	private static Object invoke(Method handler, Object self, Object[] all) {
		try {
			if (!Modifier.isStatic(handler.getModifiers()) && self != null) {
				Object[] woven = new Object[all.length + 1];
				woven[0] = self;
				System.arraycopy(all, 0, woven, 1, all.length);
				return woven(handler).invoke(null, woven);
			}
			handler.setAccessible(true);
			Object on = Modifier.isStatic(handler.getModifiers()) ? null : instance(handler.getDeclaringClass());
			return handler.invoke(on, all);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException runtime)
				throw runtime;
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("mixin handler " + handler + " cannot be called", e);
		}
	}

	private static final Map<Method, Method> WOVEN = new HashMap<>();

	/**
	 * An instance handler as woven into its target: the same code in a static method of a class of its
	 * own, whose first parameter (local 0, `this` in the handler) is the target object.
	 */
	private static synchronized Method woven(Method handler) throws ReflectiveOperationException {
		Method found = WOVEN.get(handler);
		if (found != null)
			return found;
		Class<?> mixin = handler.getDeclaringClass();
		String name = Type.getInternalName(mixin) + "$Woven$" + handler.getName().replace('$', '_');
		String descriptor = Type.getMethodDescriptor(handler);
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
		writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, name, null, "java/lang/Object", null);
		try (InputStream in = mixin.getClassLoader().getResourceAsStream(Type.getInternalName(mixin) + ".class")) {
			new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String method, String desc, String signature, String[] exceptions) {
					if (!method.equals(handler.getName()) || !desc.equals(descriptor))
						return null;
					return writer.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, method, "(Ljava/lang/Object;" + desc.substring(1), null,
							exceptions);
				}
			}, ClassReader.SKIP_FRAMES);
		} catch (IOException e) {
			throw new IllegalStateException("mixin " + mixin.getName() + " unreadable", e);
		}
		writer.visitEnd();
		byte[] bytes = writer.toByteArray();
		Class<?> copy = new ClassLoader(mixin.getClassLoader()) {
			Class<?> define() {
				return defineClass(name.replace('/', '.'), bytes, 0, bytes.length);
			}
		}.define();
		Class<?>[] parameters = new Class<?>[handler.getParameterCount() + 1];
		parameters[0] = Object.class;
		System.arraycopy(handler.getParameterTypes(), 0, parameters, 1, handler.getParameterCount());
		found = copy.getMethod(handler.getName(), parameters);
		WOVEN.put(handler, found);
		return found;
	}

	private static Object instance(Class<?> mixin) throws ReflectiveOperationException {
		Object instance = INSTANCES.get(mixin);
		if (instance == null) {
			var constructor = mixin.getDeclaredConstructor();
			constructor.setAccessible(true);
			instance = constructor.newInstance();
			INSTANCES.put(mixin, instance);
		}
		return instance;
	}

	private static synchronized List<Class<?>> mixinsOf(Class<?> target) {
		if (byTarget == null)
			byTarget = load();
		return byTarget.getOrDefault(target.getName(), List.of());
	}

	/** Reads every lostcentury.mixins.json on the classpath. */
	private static Map<String, List<Class<?>>> load() {
		Map<String, List<Class<?>>> targets = new HashMap<>();
		ClassLoader loader = Mixins.class.getClassLoader();
		try {
			Enumeration<URL> configs = loader.getResources(CONFIG);
			while (configs.hasMoreElements()) {
				JsonObject config;
				try (InputStreamReader in = new InputStreamReader(configs.nextElement().openStream(), StandardCharsets.UTF_8)) {
					config = JsonParser.parseReader(in).getAsJsonObject();
				}
				String pkg = config.get("package").getAsString();
				for (String list : new String[] { "mixins", "client" }) {
					if (!config.has(list))
						continue;
					for (JsonElement name : config.getAsJsonArray(list)) {
						Class<?> mixin = Class.forName(pkg + "." + name.getAsString(), false, loader);
						for (String target : targetsOf(mixin))
							targets.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin);
					}
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(CONFIG + " unreadable", e);
		}
		return targets;
	}

	/** The target class names of a mixin: its @Mixin value and targets, read from the class file. */
	private static List<String> targetsOf(Class<?> mixin) throws IOException {
		List<String> targets = new ArrayList<>();
		try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
			new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
					if (!descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;"))
						return null;
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public AnnotationVisitor visitArray(String name) {
							return new AnnotationVisitor(Opcodes.ASM9) {
								@Override
								public void visit(String unused, Object value) {
									if (value instanceof Type type)
										targets.add(type.getClassName());
									else if ("targets".equals(name))
										targets.add(((String) value).replace('/', '.'));
								}
							};
						}
					};
				}
			}, ClassReader.SKIP_CODE);
		}
		return targets;
	}
}
