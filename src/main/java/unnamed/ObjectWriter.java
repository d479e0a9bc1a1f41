/*
 * Stream writer that turns encodable objects into primitives and encodes each one into the same
 * output stream. Elements go through toPrimitive and then toOutputForm, while primitives go only
 * through toOutputForm. Every encode call passes this writer and true.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class ObjectWriter
    extends StreamWriter
{
    public ObjectWriter(
        OutputStream outputStream)
    {
        super(outputStream, 7);
    }

    @Override
    public final ObjectWriter getSubStream()
    {
        // Returns itself, so any nested encoding that asks for a sub-stream writes to this same
        // stream.
        return this;
    }

    @Override
    public void writeElements(Encodable[] elements)
        throws IOException
    {
        for (int i = 0; i != elements.length; i++)
        {
            Encodable obj = elements[i];
            EncodablePrimitive eff = obj.toPrimitive();
            EncodablePrimitive rem = eff.toOutputForm();
            rem.encode(this, true);
        }
    }

    @Override
    public void writePrimitive(EncodablePrimitive primitive)
        throws IOException
    {
        EncodablePrimitive act = primitive.toOutputForm();
        act.encode(this, true);
    }

    @Override
    public void writePrimitives(EncodablePrimitive[] primitives)
        throws IOException
    {
        for (int i = 0; i != primitives.length; i++)
        {
            EncodablePrimitive obj = primitives[i];
            EncodablePrimitive rem = obj.toOutputForm();
            rem.encode(this, true);
        }
    }
}
