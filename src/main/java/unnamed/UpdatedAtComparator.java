/*
 * Orders MyUpload items by their updatedAt strings, compared lexicographically in descending
 * order. Any pair with a null upload or a null or empty timestamp counts as equal.
 */
package unnamed;

import java.util.Comparator;

public final class UpdatedAtComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        MyUpload myUpload = (MyUpload)obj;
        MyUpload myUpload2 = (MyUpload)obj2;
        // The arguments are swapped, so "b" sorts before "a".
        if (myUpload != null && myUpload2 != null && myUpload2
                
                .getUpdatedAt() != null && myUpload2
                
                .getUpdatedAt().length() > 0 && myUpload
                
                .getUpdatedAt() != null && myUpload
                
                .getUpdatedAt().length() > 0)
            return myUpload2
                    
                    .getUpdatedAt().compareTo(myUpload
                    
                    .getUpdatedAt());
        return 0;
    }

}
