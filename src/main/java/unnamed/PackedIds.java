package unnamed;

public final class PackedIds {
  public static final int ID_E;
  
  // Each id keeps one value in the high 32 bits and another in the low 32 bits.
  public static final long ID_A;
  
  public static final long ID_B;
  
  public static final long ID_C;
  
  public static final long ID_D;
  
  static {
    ID_E = 0;
    long three = 3;
    // three << 32 is 12884901888, so ID_B is 12884901889.
    long highBits = three << 32;
    ID_A = 0 & 0xffffffffL | highBits;
    ID_B = 1 & 0xffffffffL | highBits;
    ID_C = highBits | 2 & 0xffffffffL;
    ID_D = three & 0xffffffffL | (long) 4 << 32;
  }
  
  public static final boolean isSameId(long first, long second) {
    // Compares all 64 bits, so both halves must match.
    return (first == second);
  }
}
