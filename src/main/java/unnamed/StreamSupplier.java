/*
 * Defers reading an ASN1Primitive from the data source, using the stored low and size values,
 * until load is called; loadUnchecked rethrows an IOException as a LoadException carrying only its
 * message.
 */
package unnamed;

import java.io.IOException;

public class StreamSupplier implements Loadable, UncheckedLoadable {
  public final int size;
  public final int low;
  public final NeededDataSource data;

  public StreamSupplier(int l, int s, NeededDataSource d) {
    this.low = l;
    this.size = s;
    this.data = d;
  }

  @Override
  public ASN1Primitive load() throws IOException {
    return (data.read(low, size));
  }

  @Override
  public final ASN1Primitive loadUnchecked() {
    try {
      return load();
    } catch (IOException e) {
      throw new LoadException(e.getMessage());
    }
  }
}
