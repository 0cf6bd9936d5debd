/*
 * Holds one product entry as six strings: name, image, link and price, which are required, plus an
 * optional cutPrice and discount. It is an immutable value with field-based equality, hashing and
 * toString. The constructor is private, so instances come only from the nested Builder. Its
 * setters reject null for the four required fields, and build() fails if any of them was never
 * set. As a result, those four fields are non-null in every instance, and equals and hashCode call
 * their methods directly.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

final class AutoValue_ValmeRo extends ValmeRo {

    private final String name;
    private final String image;
    private final String link;
    private final String price;
    private final String cutPrice;
    private final String discount;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getCutPrice() {
        return cutPrice;
    }

    @Override
    public String getDiscount() {
        return discount;
    }

    @Override
    public String toString() {
        return "ValmeRo{"
                + "name=" + name + ", "
                + "image=" + image + ", "
                + "link=" + link + ", "
                + "price=" + price + ", "
                + "cutPrice=" + cutPrice + ", "
                + "discount=" + discount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ValmeRo and reads the other side through its getters, so equality does not
        // depend on the concrete class; cutPrice and discount match when both are null.
        if (o instanceof ValmeRo) {
            ValmeRo that = (ValmeRo) o;
            return this.name.equals(that.getName())
                    && this.image.equals(that.getImage())
                    && this.link.equals(that.getLink())
                    && this.price.equals(that.getPrice())
                    && ((this.cutPrice == null) ? (that.getCutPrice() == null) : this.cutPrice.equals(that.getCutPrice()))
                    && ((this.discount == null) ? (that.getDiscount() == null) : this.discount.equals(that.getDiscount()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in declaration order. When cutPrice
        // and discount are null, the last two steps only multiply, because XOR with 0 leaves the
        // value unchanged.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= image.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= (cutPrice == null) ? 0 : cutPrice.hashCode();
        h *= 1000003;
        h ^= (discount == null) ? 0 : discount.hashCode();
        return h;
    }

    /**
     * Performs no null checks of its own; build() is the only caller and has already verified the
     * required fields.
     */
    private AutoValue_ValmeRo(
            String name,
            String image,
            String link,
            String price,
            String cutPrice,
            String discount) {
        this.name = name;
        this.image = image;
        this.link = link;
        this.price = price;
        this.cutPrice = cutPrice;
        this.discount = discount;
    }

    /**
     * Setters return this for chaining; the required-field setters throw on null, while cutPrice
     * and discount accept null.
     */
    static final class Builder extends ValmeRo.Builder {
        private String name;
        private String image;
        private String link;
        private String price;
        private String cutPrice;
        private String discount;
        Builder() {
        }
        @Override
        public ValmeRo.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }
        @Override
        public ValmeRo.Builder setImage(String image) {
            if (image == null) {
                throw new NullPointerException("Null image");
            }
            this.image = image;
            return this;
        }
        @Override
        public ValmeRo.Builder setLink(String link) {
            if (link == null) {
                throw new NullPointerException("Null link");
            }
            this.link = link;
            return this;
        }
        @Override
        public ValmeRo.Builder setPrice(String price) {
            if (price == null) {
                throw new NullPointerException("Null price");
            }
            this.price = price;
            return this;
        }
        @Override
        public ValmeRo.Builder setCutPrice(String cutPrice) {
            this.cutPrice = cutPrice;
            return this;
        }
        @Override
        public ValmeRo.Builder setDiscount(String discount) {
            this.discount = discount;
            return this;
        }
        @Override
        public ValmeRo build() {
            // Collects every missing required name before failing, so one exception reports them
            // all. For example, a builder with only name and price set throws "Missing required
            // properties: image link".
            String missing = "";
            if (this.name == null) {
                missing += " name";
            }
            if (this.image == null) {
                missing += " image";
            }
            if (this.link == null) {
                missing += " link";
            }
            if (this.price == null) {
                missing += " price";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ValmeRo(
                    this.name,
                    this.image,
                    this.link,
                    this.price,
                    this.cutPrice,
                    this.discount);
        }
    }

}
