/*
 * Holds a Parcel and its position bounds, and uses reflection to resolve a type's companion
 * Parcelizer class and that class's write(type, ParcelWriter) method. Both lookups are cached in
 * caller-supplied maps keyed by the type's binary name, so repeat lookups skip the reflection.
 */
package app.parcel4;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Method;

public final class ParcelWriter {
	public final int currentFieldId;
	public final ArrayMap classCache;
	public final int currentPosition;
	public final Parcel parcel;
	public final int parcelLimit;
	public final String parcelableName;
	public final SparseIntArray positions;
	public final int startPosition;
	public final ArrayMap writeMethodCache;

	public ParcelWriter(Parcel parcel, int startPosition, int parcelLimit, String parcelableName, ArrayMap readMethodCache, ArrayMap writeMethodCache, ArrayMap classCache) {
		super();
		this.writeMethodCache = writeMethodCache;
		this.classCache = classCache;
		this.positions = new SparseIntArray();
		this.currentFieldId = -1;
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.parcelLimit = parcelLimit;
		this.currentPosition = startPosition;
		this.parcelableName = parcelableName;
	}

	public final Class findParcelizerClass(Class clazz) throws java.lang.ClassNotFoundException {
		String name = clazz.getName();
		SimpleArrayMap cache = this.classCache;
		Class parcelizerClass = (Class) cache.get(name);
		if (parcelizerClass == null) {
			// The name is package + "." + simple name + "Parcelizer", so com.example.Item becomes
			// com.example.ItemParcelizer. The class is loaded without initialization through the
			// type's own class loader, and a missing class throws before anything is cached.
			parcelizerClass = Class.forName(TextJoiner.concatenate(clazz.getPackage().getName(), ".", clazz.getSimpleName(), "Parcelizer"), false, clazz.getClassLoader());
			cache.put(clazz.getName(), parcelizerClass);
		}
		return parcelizerClass;
	}

	public final Method findWriteMethod(Class clazz) throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException {
		String name = clazz.getName();
		SimpleArrayMap cache = this.writeMethodCache;
		Method method = (Method) cache.get(name);
		if (method == null) {
			Class parcelizerClass = this.findParcelizerClass(clazz);
			System.currentTimeMillis();
			// getDeclaredMethod finds only methods declared on the Parcelizer itself, with exactly
			// these parameter types; a NoSuchMethodException leaves the cache unchanged.
			Method writeMethod = parcelizerClass.getDeclaredMethod("write", clazz, ParcelWriter.class);
			cache.put(clazz.getName(), writeMethod);
			return writeMethod;
		}
		return method;
	}
}
