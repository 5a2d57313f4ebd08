/*
 * Generates, at run time, a ClassWrapper implementation specialised for one class, so that its
 * values can be read and written by a byte annotation id. create declares the new type with
 * DexMaker and has the helper methods emit the create, setter, getter and constructor bodies into
 * it. It then writes the dex into the activity's private "dex" directory, loads it through a class
 * loader parented on the activity's loader, and instantiates it. Every setter and getter body is a
 * chain of equality tests on the id that jumps to a call of the matching bean method. An id with
 * no match falls through to a no-op or a default return.
 */
package com.obvovia.np.client;

import android.app.Activity;
import android.util.Log;

import com.google.dexmaker.Code;
import com.google.dexmaker.Comparison;
import com.google.dexmaker.DexMaker;
import com.google.dexmaker.Label;
import com.google.dexmaker.Local;
import com.google.dexmaker.MethodId;
import com.google.dexmaker.TypeId;
import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.ClassWrapperFactory;
import com.obvovia.serialize.FieldHolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DexClassWrapperFactory extends ClassWrapperFactory {

	/**
	 * Supplies both the parent class loader and the private storage directory for the generated
	 * dex.
	 */
	private Activity activity;
	public DexClassWrapperFactory(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * For a class whose simple name is Foo, declares
	 * com.obvovia.np.client.FooDexClassWrapperGenerated with source file name
	 * FooDexClassWrapperGenerated.generated, extending Object and implementing ClassWrapper.
	 * Returns null if writing or loading the dex fails, or if the loaded class can't be found or
	 * instantiated. The name comes from the simple name only, so two classes with the same simple
	 * name in different packages map to the same generated name.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public ClassWrapper create(Class clazz,Collection fields) {
		String wrapperClassName = clazz.getSimpleName() + "DexClassWrapperGenerated";
		TypeId<ClassWrapper> wrapperType = TypeId.get(ClassWrapper.class);
		TypeId<?> generatedType = TypeId.get("Lcom/obvovia/np/client/" + wrapperClassName + ";");
		ClassLoader loader = null;
		String fileName = wrapperClassName + ".generated";
		DexMaker dexMaker = new DexMaker();
		dexMaker.declare(generatedType, fileName, Modifier.PUBLIC, TypeId.OBJECT, wrapperType);
		
		//	Create method.
		createCreateMethod(dexMaker, generatedType, clazz);
		
		//	Setter methods.
		createSetterPrimitiveMethod(clazz, dexMaker, generatedType, "setValueB", byte.class, fields);
		createSetterPrimitiveMethod(clazz, dexMaker, generatedType, "setValueInt", int.class, fields);
		createSetterPrimitiveMethod(clazz, dexMaker, generatedType, "setValueF", float.class, fields);
		createSetterPrimitiveMethod(clazz, dexMaker, generatedType, "setValueL", long.class, fields);
		createSetterPrimitiveMethod(clazz, dexMaker, generatedType, "setValueBool", boolean.class, fields);
		createSetterMethod(clazz, dexMaker, generatedType, "setValueObject", TypeId.OBJECT, Object.class , fields);
		
		//	Getter methods
		createGetterPrimitiveMethod(clazz, dexMaker, generatedType, "getValueB", byte.class, fields);
		createGetterPrimitiveMethod(clazz, dexMaker, generatedType, "getValueInt", int.class, fields);
		createGetterPrimitiveMethod(clazz, dexMaker, generatedType, "getValueF", float.class, fields);
		createGetterPrimitiveMethod(clazz, dexMaker, generatedType, "getValueL", long.class, fields);
		createGetterPrimitiveMethod(clazz, dexMaker, generatedType, "getValueBool", boolean.class, fields);
		createGetterMethod(clazz, dexMaker, generatedType, "getValueObject", TypeId.OBJECT, Object.class, fields);
		
		//	Default constructor
		addDefaultConstructor(dexMaker,generatedType);
		
		try {	
			//	Directory on device to save the dex code 
			File outputDir = activity.getDir("dex", 0);
			// Writes the dex into outputDir and returns a class loader whose parent is the
			// activity's loader, so the generated code can resolve ClassWrapper and clazz.
			loader = dexMaker.generateAndLoad(activity.getClassLoader(), outputDir);
			outputDir.delete();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		//	Instantiate new ClassWrapper sub-class.
		try {
			// The name passed here must match the descriptor declared above, with dots in place of
			// slashes. newInstance runs the constructor emitted by addDefaultConstructor.
			return (ClassWrapper) loader.loadClass("com.obvovia.np.client."+wrapperClassName).newInstance();
		} catch (ClassNotFoundException e) {
			Log.e("SLD", "",e);
		} catch (InstantiationException e) {
			Log.e("SLD", "",e);
		} catch (IllegalAccessException e) {
			Log.e("SLD", "",e);
		}
		
		return null;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void addDefaultConstructor(DexMaker dexMaker,TypeId generatedType){
		MethodId constructor = generatedType.getConstructor();
		Code code = dexMaker.declare(constructor, Modifier.PUBLIC);
		Local thisRef = code.getThis(generatedType);
		code.invokeDirect(TypeId.OBJECT.getConstructor(), null, thisRef);
		
		code.returnVoid();
	}
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void createCreateMethod(DexMaker dexMaker,TypeId generatedType,Class clazz){
		MethodId createMehtod = generatedType.getMethod(TypeId.OBJECT, "create");
		Code code = dexMaker.declare(createMehtod, Modifier.PUBLIC);
		
		Local localObjectRef = code.newLocal(TypeId.get(clazz));
		Local localRef = code.newLocal(TypeId.OBJECT);
		
		code.newInstance(localObjectRef, TypeId.get(clazz).getConstructor());
		code.cast(localRef, localObjectRef);
		code.returnValue(localRef);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void createSetterMethod(Class clazz,DexMaker dexMaker,TypeId generatedType,String methodName,TypeId type,Class valueClazz,Collection fields){
		List<FieldHolder> usedFields = new ArrayList<FieldHolder>();
		for(Object o : fields){
			FieldHolder f = (FieldHolder) o;
			// Skips a field only when one of the two types is primitive and they differ. With
			// valueClazz Object, every non-primitive field passes, including boxed types, String
			// and any other reference type.
			if((valueClazz.isPrimitive() || f.getFieldType().isPrimitive()) && !valueClazz.equals(f.getFieldType()))
				continue;
			
			usedFields.add(f);
		}
		
		MethodId method = generatedType.getMethod(TypeId.VOID, methodName, TypeId.BYTE, type,TypeId.OBJECT);
		Code code = dexMaker.declare(method, Modifier.PUBLIC);
		// With no matching field the body is a bare return, and no parameters or locals are
		// touched.
		if(!usedFields.isEmpty()){
			Local propertyId = code.getParameter(0, TypeId.BYTE);
			Local value = code.getParameter(1, type);
			Local object = code.getParameter(2, TypeId.OBJECT);
			Local<?> objectRef = code.newLocal(TypeId.get(clazz));
			Map<FieldHolder, Local<?>> locals = new HashMap<FieldHolder, Local<?>>();
			// Every local is created here, before the first instruction, since DexMaker refuses
			// new locals after code has been emitted. Each field gets one typed local that
			// receives the cast value.
			for(FieldHolder f : usedFields){
				locals.put(f, code.newLocal(getType(f.getFieldType())));
			}
			
			Map<Local<?>, FieldHolder> ifSwitchValues = new HashMap<Local<?>, FieldHolder>();
			for(FieldHolder f : usedFields){
				ifSwitchValues.put(code.newLocal(TypeId.BYTE), f);
			}

			Map<Label, FieldHolder> ifSwitchLables = new HashMap<Label, FieldHolder>();	
			
			//	Cast object
			code.cast(objectRef, object);
			
			//	Compare
			for(Entry<Local<?>, FieldHolder> entry : ifSwitchValues.entrySet()){
				FieldHolder fh = entry.getValue();
				Local<?> value2 = entry.getKey();
				
				code.loadConstant((Local) value2, fh.getMemberAnnotationId());
				Label label = new Label();
				ifSwitchLables.put(label, fh);
				code.compare(Comparison.EQ, label, propertyId, value2);
			}
			
			//	Return
			code.returnVoid();
			
			//	Invoke setter methods
			for(Entry<Label, FieldHolder> entry : ifSwitchLables.entrySet()){
				code.mark(entry.getKey());
				Local<?> castValue = locals.get(entry.getValue());
				code.cast(castValue, value);
				// The setter is looked up by name with one parameter of the declared field's type,
				// so the bean must have a void setter of exactly that signature.
				code.invokeVirtual(TypeId.get(clazz).getMethod(TypeId.VOID, entry.getValue().getSetMethodName(), getType(entry.getValue().getField().getType())), null, objectRef,castValue);
				code.returnVoid();
			}
		} else {
			code.returnVoid();
		}
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void createSetterPrimitiveMethod(Class clazz,DexMaker dexMaker,TypeId generatedType,String name,Class valueClazz, Collection fields){
		TypeId<?> propertyType = getType(valueClazz);
		List<FieldHolder> usedFields = new ArrayList<FieldHolder>();
		for(Object o : fields){
			FieldHolder f = (FieldHolder) o;
			if(!valueClazz.equals(f.getFieldType()))
				continue;
			
			usedFields.add(f);
		}
		
		MethodId method = generatedType.getMethod(TypeId.VOID, name, TypeId.BYTE,propertyType,TypeId.OBJECT);
		Code code = dexMaker.declare(method, Modifier.PUBLIC);

		if(!usedFields.isEmpty()){
			Local propertyId = code.getParameter(0, TypeId.BYTE);
			Local value = code.getParameter(1, propertyType);
			Local object = code.getParameter(2, TypeId.OBJECT);
			Local<?> objectRef = code.newLocal(TypeId.get(clazz)); //	object reference of the real object
			
			Map<Local<?>, FieldHolder> ifSwitchValues = new HashMap<Local<?>, FieldHolder>();
			// These locals are allocated up front, before any instruction is emitted, as DexMaker
			// requires.
			for(FieldHolder f : usedFields){
				ifSwitchValues.put(code.newLocal(TypeId.BYTE), f);
			}
			
			Map<Label, FieldHolder> ifSwitchLables = new HashMap<Label, FieldHolder>();	
			
			//	Cast object
			code.cast(objectRef, object);
			
			//	Compare
			for(Entry<Local<?>, FieldHolder> entry : ifSwitchValues.entrySet()){
				FieldHolder fh = entry.getValue();
				Local<?> value2 = entry.getKey();
				
				code.loadConstant((Local) value2, fh.getMemberAnnotationId());
				Label label = new Label();
				ifSwitchLables.put(label, fh);
				code.compare(Comparison.EQ, label, propertyId, value2);
			}
			
			//	Return
			code.returnVoid();
			
			//	Invoke setter methods
			for(Entry<Label, FieldHolder> entry : ifSwitchLables.entrySet()){
				code.mark(entry.getKey());
				code.invokeVirtual(TypeId.get(clazz).getMethod(TypeId.VOID, entry.getValue().getSetMethodName(), propertyType), null, objectRef,value);
				code.returnVoid();
			}
		} else {
			code.returnVoid();
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void createGetterMethod(Class clazz,DexMaker dexMaker,TypeId generatedType,String name,TypeId propertyType, Class valueClazz, Collection fields){
		List<FieldHolder> usedFields = new ArrayList<FieldHolder>();
		for(Object o : fields){
			FieldHolder f = (FieldHolder) o;
			if((valueClazz.isPrimitive() || f.getFieldType().isPrimitive()) && !valueClazz.equals(f.getFieldType()))
				continue;
			
			usedFields.add(f);
		}
		
		MethodId method = generatedType.getMethod(propertyType, name, TypeId.BYTE,TypeId.OBJECT);
		Code code = dexMaker.declare(method, Modifier.PUBLIC);
		Local<?> retVal = code.newLocal(propertyType);
	
		if(!usedFields.isEmpty()){
			Local propertyId = code.getParameter(0, TypeId.BYTE);
			Local object = code.getParameter(1, TypeId.OBJECT);
		
			Local<?> objectRef = code.newLocal(TypeId.get(clazz)); //	object reference of the real object
			Local<?> returnShadow = code.newLocal(propertyType);
			Map<Local<?>, FieldHolder> ifSwitchValues = new HashMap<Local<?>, FieldHolder>();
			Map<FieldHolder,Local<?>> locals = new HashMap<FieldHolder,Local<?>>();
			for(FieldHolder f : usedFields){
				ifSwitchValues.put(code.newLocal(TypeId.BYTE), f);
				locals.put(f, code.newLocal(getType(f.getFieldType())));
			}
			
			Map<Label, FieldHolder> ifSwitchLables = new HashMap<Label, FieldHolder>();	
			
			//	Cast object
			code.cast(objectRef, object);
			
			//	Compare
			for(Entry<Local<?>, FieldHolder> entry : ifSwitchValues.entrySet()){
				FieldHolder fh = entry.getValue();
				Local<?> value2 = entry.getKey();
				
				code.loadConstant((Local) value2, fh.getMemberAnnotationId());
				Label label = new Label();
				ifSwitchLables.put(label, fh);
				code.compare(Comparison.EQ, label, propertyId, value2);
			}
			
			//	Return
			writeDefReturnValue(propertyType, code, retVal);
			
			//	Invoke getter methods
			for(Entry<Label, FieldHolder> entry : ifSwitchLables.entrySet()){
				code.mark(entry.getKey());
				Local<?> local = locals.get(entry.getValue());
				// Calls the no-argument getter with the field's own type as its return type, then
				// widens the result to Object for returning. A getter declared with any other
				// return type is not found when the generated method runs.
				code.invokeVirtual(TypeId.get(clazz).getMethod(getType(entry.getValue().getFieldType()), entry.getValue().getGetMethodName()), local,objectRef);
				code.cast(returnShadow, local);
				code.returnValue(returnShadow);
			}
		} else {
			//	Create return and return default value
			writeDefReturnValue(propertyType,code,retVal);
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void createGetterPrimitiveMethod(Class clazz,DexMaker dexMaker,TypeId generatedType,String name, Class valueClazz, Collection fields){
		TypeId<?> propertyType = getType(valueClazz);
		List<FieldHolder> usedFields = new ArrayList<FieldHolder>();
		for(Object o : fields){
			FieldHolder f = (FieldHolder) o;
			if(!valueClazz.equals(f.getFieldType()))
				continue;
			
			usedFields.add(f);
		}
		
		MethodId method = generatedType.getMethod(propertyType, name, TypeId.BYTE,TypeId.OBJECT);
		Code code = dexMaker.declare(method, Modifier.PUBLIC);

		// Parameters and retVal are fetched before the branch, so the empty path and the dispatch
		// path both allocate them before emitting code.
		Local propertyId = code.getParameter(0, TypeId.BYTE);
		Local object = code.getParameter(1, TypeId.OBJECT);
		Local<?> retVal = code.newLocal(propertyType);
	
		if(!usedFields.isEmpty()){
			Local<?> objectRef = code.newLocal(TypeId.get(clazz)); //	object reference of the real object
			Map<Local<?>, FieldHolder> ifSwitchValues = new HashMap<Local<?>, FieldHolder>();
			Local<?> returnShadow = code.newLocal(propertyType);
			
			for(FieldHolder f : usedFields){
				ifSwitchValues.put(code.newLocal(TypeId.BYTE), f);
			}
			
			Map<Label, FieldHolder> ifSwitchLables = new HashMap<Label, FieldHolder>();	
			
			//	Cast object
			code.cast(objectRef, object);
			
			//	Compare
			for(Entry<Local<?>, FieldHolder> entry : ifSwitchValues.entrySet()){
				FieldHolder fh = entry.getValue();
				Local<?> local = entry.getKey();
				
				code.loadConstant((Local) local, fh.getMemberAnnotationId());
				Label label = new Label();
				ifSwitchLables.put(label, fh);
				code.compare(Comparison.EQ, label, propertyId, local);
			}
			
			//	Return default
			writeDefReturnValue(propertyType, code, retVal);
			
			//	Invoke getter methods
			for(Entry<Label, FieldHolder> entry : ifSwitchLables.entrySet()){
				code.mark(entry.getKey());
				code.invokeVirtual(TypeId.get(clazz).getMethod(propertyType, entry.getValue().getGetMethodName()),returnShadow , objectRef);
				code.returnValue(returnShadow);
			}
		} else {
			//	Create return and return default value
			writeDefReturnValue(propertyType,code,retVal);
		}
	}
	
	/**
	 * Loads the zero value for the return type into ret and emits the return: false for boolean
	 * and null for reference types. Callers place it after the comparison chain, so it is the
	 * result whenever no id matches.
	 */
	private void writeDefReturnValue(TypeId type, Code code, Local ret){
		if(type.equals(TypeId.BOOLEAN)){
			code.loadConstant(ret, false);
		} else if(type.equals(TypeId.BYTE)){
			code.loadConstant(ret, 0);
		} else if(type.equals(TypeId.INT)){
			code.loadConstant(ret, 0);
		} else if(type.equals(TypeId.FLOAT)){
			code.loadConstant(ret, 0F);
		} else if(type.equals(TypeId.LONG)){
			code.loadConstant(ret, 0L);
		} else if(type.equals(TypeId.DOUBLE)){
			code.loadConstant(ret, 0.0);
		} else if(type.equals(TypeId.CHAR)){
			code.loadConstant(ret, '0');
		}
		else {
			code.loadConstant(ret, null);
		}
		code.returnValue(ret);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static TypeId getType(Class clazz){
		TypeId<?> result = null;
		
		if(clazz.equals(boolean.class)){
			result = TypeId.get("Z");
		} else if(clazz.equals(Boolean.class)){
			result = TypeId.get(Boolean.class);
		} else if(clazz.equals(byte.class)){
			result = TypeId.get("B");
		}
		else if(clazz.equals(Byte.class)){
			result = TypeId.get(Byte.class);
		}
		else if(clazz.equals(int.class)){
			result = TypeId.get("I");
		}
		else if(clazz.equals(Integer.class)){
			result = TypeId.get(Integer.class);
		}
		else if(clazz.equals(float.class)){
			result = TypeId.get("F");
		}
		else 	if(clazz.equals(Float.class)){
				result = TypeId.get(Float.class);
		} else if(clazz.equals(long.class)){
			result = TypeId.get("J");
		} else 	if(clazz.equals(Long.class)){
			result = TypeId.get(Long.class);
		}
		else if(clazz.equals(String.class)){
				result = TypeId.get(String.class);
		} else {
			result = TypeId.get(clazz);
		}
		
		return result;
	} 
}
