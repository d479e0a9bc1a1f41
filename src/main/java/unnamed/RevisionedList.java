/*
 * Keeps objects paired with integer revision numbers in two parallel lists that add grows
 * together, so index i in one list matches index i in the other. Both lists are created lazily on
 * first access, so a fresh instance reports size 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RevisionedList<T> {
    /**
     * Index-aligned with revisionNumbers, so any change in length must be made to both lists.
     */
    private List<T> objects;
    private List<Integer> revisionNumbers;

    // objects に対するgetter
    private List<T> getObjects() {
        if (objects == null) {
            objects = new ArrayList<>();
        }
        return objects;
    }

    // revisionNumbers に対するgetter
    private List<Integer> getRevisionNumbers() {
        if (revisionNumbers == null) {
            revisionNumbers = new ArrayList<>();
        }
        return revisionNumbers;
    }

    // Tを追加
    public void add(T object, int revisionNumber) {
        getObjects().add(object);
        getRevisionNumbers().add(revisionNumber);
    }

    // Tのゲッター
    public T getObject(int index) {
        return getObjects().get(index);
    }

    // revisionNumberのゲッター
    public int getRevisionNumber(int index) {
        // Unboxes the stored Integer. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException from the list.
        return getRevisionNumbers().get(index);
    }

    // revisionNumberのセッター
    public void setRevisionNumber(T object, int revisionNumber) {
        // Only the first equal object, found through equals, gets the new number. An absent object
        // is ignored without error.
        int index = getObjects().indexOf(object);
        if (index > -1) {
            getRevisionNumbers().set(index, revisionNumber);
        }
    }

    // リストのサイズを取得
    public int size() {
        return getObjects().size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like object=a, revisionNumber=1; object=b, revisionNumber=2. There is no
        // separator before the first pair, and an empty list gives an empty string.
        for (int i = 0; i < getObjects().size(); i++) {
            if (i > 0) {
                sb.append("; ");
            }
            sb.append("object=");
            sb.append(getObjects().get(i));
            sb.append(", revisionNumber=");
            sb.append(getRevisionNumber(i));
        }
        return sb.toString();
    }
}
