/*
 * Represents one header element as a required name, an optional value and a list of parameters,
 * with null parameters stored as an empty array. equals and hashCode both use the name, the value
 * and the parameters in order, and toString renders them as "name=value; p1; p2".
 */
package unnamed;

import java.util.Arrays;

public final class NameValueElement implements HeaderElement, Cloneable {
    public final String name;
    public final String value;
    public final HeaderParameter[] parameters;

    public NameValueElement(String name, String value, HeaderParameter[] parameters) {
        // The name is required, but the value may be null; toString then omits the equals sign.
        MiscUtils.requireNonNull(name, "Name");
        this.name = name;
        this.value = value;
        if (parameters != null) {
            this.parameters = parameters;
        } else {
            this.parameters = new HeaderParameter[0];
        }
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares this element's parameters array.
        return super.clone();
    }
    
    @Override // java.lang.Object
    public final boolean equals(Object o) {
        boolean equal;
        if (this != o) {
            if (o instanceof NameValueElement) {
                NameValueElement elem = (NameValueElement) o;
                if (this.name.equals(elem.name)) {
                    String str = this.value;
                    String str2 = elem.value;
                    // Values are compared null-safely, and the parameters must match element by
                    // element in the same order.
                    if (!(str == null ? str2 == null : str.equals(str2)) || !Arrays.equals(this.parameters, elem.parameters)) {
                        equal = false;
                    } else {
                        equal = true;
                    }
                    if (equal) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override // unnamed.HeaderElement
    public final String getName() {
        return this.name;
    }

    
    @Override // unnamed.HeaderElement
    public final HeaderParameter[] getParameters() {
        // Hands out a copy, so callers replacing array entries do not change this element.
        return (HeaderParameter[]) this.parameters.clone();
    }

    
    @Override // java.lang.Object
    public final int hashCode() {
        // Folds in the name, then the value, then each parameter in order, matching the fields
        // equals compares.
        int hash = MiscUtils.combineHash(MiscUtils.combineHash(17, this.name), this.value);
        for (HeaderParameter parameter : this.parameters) {
            hash = MiscUtils.combineHash(hash, parameter);
        }
        return hash;
    }
    
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.name);
        if (this.value != null) {
            buffer.append("=");
            buffer.append(this.value);
        }
        for (HeaderParameter parameter : this.parameters) {
            buffer.append("; ");
            buffer.append(parameter);
        }
        return buffer.toString();
    }
}
