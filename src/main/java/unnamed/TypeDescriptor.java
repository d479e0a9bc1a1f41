/*
 * Describes a type by its Class, its component field descriptors and its parent descriptor.
 */
package unnamed;

public interface TypeDescriptor
{
    FieldDescriptor[] getComponents();

    TypeDescriptor getParent();

    Class<?> getType();
}
