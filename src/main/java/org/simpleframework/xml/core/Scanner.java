package org.simpleframework.xml.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Version;

/**
 * Provides a class annotation scanner that will look for fields and
 * methods annotated with XML annotations that will be used for the
 * creation and serialization of the XML objects. This generates a
 * structure that decouples the reflected class from the primitive
 * type of the XML field or method.
 */
class Scanner implements Policy {

   /**
    * This is an inspector that can be used to determine details
    * of the annotated XML element construction annotations.
    */
   private ClassScanner scanner;

   /**
    * Represents the builder used to construct objects from the 
    * field and method annotations that have been scanned.
    */
   private StructureBuilder builder;

   /**
    * This creates a structured object used to build an XML schema.
    */
   private Structure structure;

   /**
    * Represents the name of the XML root or document element.
    */
   private String name;

   /**
    * This represents the default access mode used for the class.
    */
   private DefaultType access;

   /**
    * This determines whether the class members are required.
    */
   private boolean required;

   /**
    * Represents the type of object that this scans for.
    */
   private Class type;
      
   /**
    * Constructor for the <code>Scanner</code> object. This is 
    * used to create a scanner that can scan a specified class
    * in order to build a class schema. This scans for annotated
    * fields and methods.
    * 
    * @param type provides the type to be used by the scanner
    */
   public Scanner(Class type) throws Exception {
      // The class scanner and the builder must exist before scan runs, because every scanning step
      // reads from one or the other.
      this.scanner = new ClassScanner(type);
      this.builder = new StructureBuilder(this, type);
      this.type = type;
      // Scanning happens in the constructor, so a constructed Scanner always has its structure
      // built and its builder released.
      this.scan(type);
   }

   /**
    * This is used to acquire the class for this scanner. The
    * returned class will be used to instantiate objects from
    * and used as a source for class annotations.
    * 
    * @return this returns the class for this scanner
    */
   public Class getType() {
      return type;
   }

   /**
    * Provides a creator that can be used for the instantiation of
    * new objects.
    * 
    * @return a creator associated with the class of this scanner
    */
   public Creator getCreator() {
      return scanner.getCreator();
   }

   /**
    * This is used to acquire a schema decorator from the type of 
    * the scanner. The decorator returned is used to add additional
    * information to the generated schema.
    * 
    * @return this returns an optional decorator for the scanner
    */
   public Decorator getDecorator() {
      return scanner.getDecorator();
   }

   /**
    * This is used to acquire a <code>Caller</code> object that 
    * can be used to invoke annotated methods. The callback objects
    * acquired from the returned caller are used to communicate any
    * object lifecycle events to the instantiated object.
    * 
    * @param context this is the context used to scan the type
    * 
    * @return this returns the caller used by this scanner
    */
   public Caller getCaller(Context context) {
      return new Caller(this, context);
   }

   /**
    * This method returns a section that will provide the details
    * of the class that this schema represents. It is primarily
    * used to determine the annotated element construction details.
    * 
    * @param context this is the context used to scan the type
    * 
    * @return this returns a section that represents the type
    */            
   public Section getSection(Context context) {
      // The structure is set by commit during construction, so it is never null here.
      return structure.getSection(context);
   }

   /**
    * This method returns the version associated with this. A version
    * corresponds to an annotation which annotates a field or method
    * that indicates it contains the version information for this.
    * 
    * @return this returns the revision associated with this type
    */
   public Version getRevision() {
      return structure.getRevision();
   }

   /**
    * This method returns the order object which can be used to
    * layout the elements to a serializer.
    * 
    * @return this returns the order annotation of this object
    */
   public Order getOrder() {
      return scanner.getOrder();
   }

   /**
    * This is used to acquire the label for the field or method that
    * is representing by this object. This only returns the label
    * of the field or method that represents the XML version for
    * the object. This label is represented by the version element.
    * 
    * @return this returns a label representing the version field
    */
   public Label getVersion() {
      return structure.getVersion();
   }

   /**
    * This method returns the text label associated with the field or
    * method in this class. A text label corresponds to an annotation
    * the annotates a field or method that indicates it contains the 
    * text associated with an XML element.
    * 
    * @return this returns the text associated with this type
    */
   public Label getText() {
      return structure.getText();
   }

   /**
    * The root element name is used by the serializer to determine
    * what the root element name should be. The name is taken from
    * the root annotation, or from the class name if the annotation
    * gives no name. If no root annotation exists this is null.
    * 
    * @return the name of the root element for this class schema
    */           
   public String getName() {
      return name;
   }

   /**
    * This acquires the <code>Function</code> which will be used
    * to commit the annotated object.
    * 
    * @return this returns the method used to commit the schema
    */
   public Function getCommit() {
      return scanner.getCommit();
   } 

   /**
    * This acquires the <code>Function</code> which will be used
    * to validate the annotated object.
    * 
    * @return this returns the method used to validate the schema
    */
   public Function getValidate() {
      return scanner.getValidate();
   }
       
   /**
    * This acquires the <code>Function</code> which will be used
    * to persist the annotated object.
    * 
    * @return this returns the method used to persist the schema
    */
   public Function getPersist() {
      return scanner.getPersist();
   }

   /**
    * This acquires the <code>Function</code> which will be used
    * to complete the annotated object.
    * 
    * @return this returns the method used to complete the schema
    */   
   public Function getComplete() {
      return scanner.getComplete();
   }

   /**
    * This acquires the <code>Function</code> which will be used
    * to replace the annotated object.
    * 
    * @return this returns the method used to replace the schema
    */   
   public Function getReplace() {
      return scanner.getReplace();
   }

   /**
    * This acquires the <code>Function</code> which will be used
    * to resolve the annotated object.
    * 
    * @return this returns the method used to resolve the schema
    */   
   public Function getResolve() {
      return scanner.getResolve();
   }
   
   /**
    * This is used to determine if the class which this schema is for
    * is a primitive class.
    * 
    * @return this returns true if this is a primitive type
    */
   public boolean isPrimitive() {
      return structure.isPrimitive();
   }

   /**
    * This is used to determine if the class which this schema
    * represents is empty, that is it has no root annotation.
    * 
    * @return this returns true if this class is empty
    */
   public boolean isEmpty() {
      // Empty means no Root annotation, in which case getName returns null.
      return scanner.getRoot() == null;
   }

   /**
    * This is used to determine whether the schema requires strict
    * validation, as reported by the class scanner.
    * 
    * @return this true if the schema does require validation
    */
   @Override
   public boolean isStrict() {
      return scanner.isStrict();
   }
    
   /**
    * This <code>scan</code> method is used to inspect the XML
    * class. This will search the type for annotations and extract
    * the relevant information, then validate and commit it.
    * 
    * @param type this is the type that is to be inspected
    */      
   private void scan(Class type) throws Exception {
      // Order matters. The access mode and required flag from access must be set before field and
      // method, because both scanners take them. Validation must come before commit, because
      // commit releases the builder.
      root(type);
      order(type);
      access(type);
      field(type);
      method(type);
      validate(type);
      commit(type);
   }

   /**
    * This builds the structure for the type from the metadata
    * gathered using annotations, if it has not been built yet,
    * and then releases the builder.
    * 
    * @param type this is the type that is to be inspected
    */      
   private void commit(Class type) {
      // The structure is built only once. Dropping the builder means order, validate, field and
      // method cannot run on this instance again.
      if(structure == null) {
         structure = builder.build(type);
      }
      builder = null;
   }
   
   /**
    * This scans the declared order for the elements of the object.
    * 
    * @param type this is the type that is to be inspected
    * 
    * @throws PathException thrown if the element is invalid
    */   
   private void order(Class type) throws Exception {
      // The declared order is given to the builder before any field or method is processed.
      builder.assemble(type);
   }
   
   /**
    * This method is used to verify the metadata gathered for
    * the type.
    * 
    * @param type this is the type that is to be inspected
    */ 
   private void validate(Class type) throws Exception {
      builder.validate(type);
   }

   /**
    * This is used to extract the name of the root element from
    * the object class. If the <code>Root</code> annotation has
    * no name then this takes the class name and creates an
    * element name from that.
    * 
    * @param type this is the type that is to be inspected
    */    
   private void root(Class type) {
      // The simple class name is used only when the Root annotation gives no name.
      String label = type.getSimpleName();
      Root root = scanner.getRoot();
      
      if(root != null) {
         String text = root.name();
         
         // An annotation attribute is never null, so a missing name shows up here as a zero-length
         // string.
         if(isEmpty(text)) {
            text = Reflector.getName(label);
         }
         // Interned so equal root names share one String instance.
         name = text.intern();
      }
   }
   
   /**
    * This is used to extract the access level from the class
    * definition. The access level is used to determine which
    * members of the class will be serialized.
    * 
    * @param type this is the type that is to be inspected
    */
   private void access(Class type) {
      // Without a Default annotation, access stays null and required stays false, and both are
      // passed to the field and method scanners.
      Default defaultAnnotation = scanner.getDefault();
      
      if(defaultAnnotation != null) {
         required = defaultAnnotation.required();
         access = defaultAnnotation.value();
      }
   }
   
   /**
    * This is used to determine if the value is an empty string.
    * An empty string is one that is zero length.
    * 
    * @param value this is the value to check for emptiness
    * 
    * @return true if the provided value is an empty string
    */   
   private boolean isEmpty(String value) {
      // The value must not be null. It is only called with a Root annotation name, which cannot be
      // null.
      return value.length() == 0;  
   }
   
   /**
    * This <code>field</code> method is used to extract the
    * annotated fields from the class. Each annotated field is
    * passed to the structure builder.
    * 
    * @param type this is the type that is to be inspected
    */   
   private void field(Class type) throws Exception {
      // Only contacts that carry an annotation reach the builder; the rest are skipped.
      for(Contact contact : new FieldScanner(type, access, required)) {
         Annotation label = contact.getAnnotation();

         if(label != null) {
            builder.process(contact, label);
         }
      }
   }
   
   /**
    * This <code>method</code> method is used to extract the
    * annotated methods from the class. Each annotated method is
    * passed to the structure builder.
    * 
    * @param type this is the type that is to be inspected
    */   
   public void method(Class type) throws Exception {
      // Methods are processed after fields, so the builder already holds every field contact when
      // the first method arrives.
      for(Contact contact : new MethodScanner(type, access, required)) {
         Annotation label = contact.getAnnotation();

         if(label != null) {
            builder.process(contact, label);
         }
      }
   }
}
