/*
 * Holds a sequence of extension entries keyed by identifier while remembering the order in which
 * they arrived. The constructor fills both the map and the ordered list from a parsed sequence.
 * Encoding and the critical-flag filter walk the list, so their output keeps the input order,
 * which the Hashtable alone would lose.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ExtensionSequence extends EncodableObject {

    public Hashtable extensionMap;

    public Vector    orderedOids;

    public ExtensionSequence(
        ASN1Helper seq)
    {
        extensionMap = new Hashtable();
        orderedOids = new Vector();

        Enumeration e = seq.getObjects();

        while (e.hasMoreElements())
        {
            Object obj = e.nextElement();
            ObjectIdentifier defaultOid = ExtensionEntry.DEFAULT_OID;
            ExtensionEntry ext;

            // Elements that are already entries are kept as they are; any other element is parsed
            // into a new entry.
            if (obj instanceof ExtensionEntry)
            {
                ext = (ExtensionEntry)obj;
            }
            else if (obj != null)
            {
                ext = new ExtensionEntry(ASN1Helper.getInstance(obj));
            }
            else
            {
                ext = null;
            }

            // A second entry with the same identifier aborts construction with an exception, so
            // each identifier appears once in both collections.
            if (extensionMap.containsKey(ext.oid))
            {
                throw new IllegalArgumentException("repeated extension found: " + ext.oid);
            }

            extensionMap.put(ext.oid, ext);
            orderedOids.addElement(ext.oid);
        }
    }

    @Override
    public final PrimitiveObject toPrimitive()
    {
        // Entries are added in list order, so the encoding matches the order of the parsed input.
        ExtensionBuilder v = new ExtensionBuilder(orderedOids.size());

        for (Enumeration e = orderedOids.elements(); e.hasMoreElements();)
        {
            ObjectIdentifier oid = (ObjectIdentifier)e.nextElement();

            v.add((ExtensionEntry)extensionMap.get(oid));
        }

        return new CompositeDataNode(v);
    }

    public final ObjectIdentifier[] getOidsByCritical(boolean critical)
    {
        Vector oids = new Vector();

        // Walks the ordered list rather than the map so that matches come back in input order;
        // when nothing matches, the result is an empty array.
        for (int i = 0; i != orderedOids.size(); i++)
        {
            Object oid = orderedOids.elementAt(i);

            Object extValue = extensionMap.get(oid);

            if (((ExtensionEntry)extValue).critical == critical)
            {
                oids.addElement(oid);
            }
        }

        ObjectIdentifier[] result = new ObjectIdentifier[oids.size()];
        for (int i = 0; i != result.length; i++)
        {
            result[i] = (ObjectIdentifier)oids.elementAt(i);
        }

        return result;
    }
}
