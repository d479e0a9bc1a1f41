// Stand-in for the Play Billing library's InAppMessageParams (the billing client is not served
// here): the message categories to show.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class InAppMessageParams {

    private final ArrayList<Integer> categoryIds;

    private InAppMessageParams(ArrayList<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    ArrayList<Integer> getCategoryIds() {
        return categoryIds;
    }

    public static final class Builder {
        private final ArrayList<Integer> categoryIds = new ArrayList<>();

        public Builder addInAppMessageCategoryToShow(int categoryId) {
            categoryIds.add(categoryId);
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams(new ArrayList<>(categoryIds));
        }
    }
}
