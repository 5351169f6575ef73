/*
 * Models the official-documents part of a load with plain setters and a few getters, filled field
 * by field from the server's data. The outer object points to a payment, a selection and the
 * chosen freight company. The company in turn holds a location, with its own province and city
 * objects, and its accepted terms. Several getters return the same field under different names, so
 * a value set once is seen through every one of them.
 */
package app.driver.models;

import java.io.Serializable;
import java.util.List;

/**
 * The official documents block of a load: the document names, their price and payment, and the
 * freight company (barbari) chosen to issue them. It travels inside the load model, so it and
 * every nested class are Serializable.
 */
public class OfficialDocs implements Serializable {

    /**
     * Primitive fields start at false or 0, and a setter that is never called leaves them there;
     * only the object fields can be null.
     */
    private boolean assigned;
    private OfficialPayment payment;
    private Selection selection;
    private SelectedBarbari selectedBarbari;
    private int price;
    private String doc1;
    private String doc2;

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public void setPayment(OfficialPayment payment) {
        this.payment = payment;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public void setSelectedBarbari(SelectedBarbari selectedBarbari) {
        this.selectedBarbari = selectedBarbari;
    }

    /**
     * The freight company, or null when none has been chosen.
     */
    public SelectedBarbari getCompany() {
        return selectedBarbari;
    }

    /**
     * Returns the same object as getCompany, so it is null in exactly the same cases.
     */
    public SelectedBarbari getSource() {
        return selectedBarbari;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDoc1(String doc1) {
        this.doc1 = doc1;
    }

    public void setDoc2(String doc2) {
        this.doc2 = doc2;
    }

    /**
     * Amount and percent are stored side by side with no check that they agree; for example,
     * amount 500 with percent 20 is kept exactly as given.
     */
    public static class OfficialPayment implements Serializable {

        private int amount;
        private int percent;

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }

    /**
     * Holds only the numeric type the server sends; this class does not interpret it.
     */
    public static class Selection implements Serializable {

        private int type;

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The freight company that issues the documents, with its contacts, its location and the
     * terms it accepted.
     */
    public static class SelectedBarbari implements Serializable {

        private String id;
        private String name;
        private String code;
        private String ownerName;
        private String ownerMobile;
        private String agentName;
        private String agentMobile;
        /**
         * Serializing a load also writes this list, so the List passed to setTels must itself be
         * Serializable, as ArrayList is, or writing the object fails with
         * NotSerializableException.
         */
        private List<String> tels;
        private int scale;
        private int status;
        private String statusPersian;
        private int commissionAgreed;
        private String signupDate;
        private String signupDatePersian;
        private String dealFrom;
        private String dealUntil;
        private int version;
        private SelectedLocation location;
        private Terms terms;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAgentMobile(String agentMobile) {
            this.agentMobile = agentMobile;
        }

        public void setTels(List<String> tels) {
            this.tels = tels;
        }

        /**
         * The company's first phone number, or its agent's mobile when it lists no phone.
         */
        public String getTell() {
            // For example, tels [a, b] gives a, while tels null or [] gives agentMobile, which is
            // itself null if setAgentMobile was never called.
            return tels == null || tels.isEmpty() ? agentMobile : tels.get(0);
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusPersian(String statusPersian) {
            this.statusPersian = statusPersian;
        }

        public void setCommissionAgreed(int commissionAgreed) {
            this.commissionAgreed = commissionAgreed;
        }

        public void setSignupDate(String signupDate) {
            this.signupDate = signupDate;
        }

        public void setSignupDatePersian(String signupDatePersian) {
            this.signupDatePersian = signupDatePersian;
        }

        public void setDealFrom(String dealFrom) {
            this.dealFrom = dealFrom;
        }

        public void setDealUntil(String dealUntil) {
            this.dealUntil = dealUntil;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setLocation(SelectedLocation location) {
            this.location = location;
        }

        public SelectedLocation getLocation() {
            return location;
        }

        /**
         * Returns the same SelectedLocation as getLocation; both return null until setLocation is
         * called.
         */
        public SelectedLocation getAddress() {
            return location;
        }

        public void setTerms(Terms terms) {
            this.terms = terms;
        }
    }

    /**
     * Where the freight company sits: its address text, coordinates, province and city.
     */
    public static class SelectedLocation implements Serializable {

        private String address;
        /**
         * Coordinates are kept as text exactly as received, with no parsing or range check, unlike
         * the load model, which stores them as doubles.
         */
        private String lat;
        private String lng;
        /**
         * Province and city are separate objects, each pairing an id with a name, and either can
         * be null regardless of the address text.
         */
        private LocationOstan ostan;
        private LocationShahr shahr;

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns only the free-form address line; it does not build a string from the province
         * and city.
         */
        public String getText() {
            return address;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLatitude() {
            return lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLongitude() {
            return lng;
        }

        public void setOstan(LocationOstan ostan) {
            this.ostan = ostan;
        }

        public void setShahr(LocationShahr shahr) {
            this.shahr = shahr;
        }

        /**
         * The province of the location.
         */
        public static class LocationOstan implements Serializable {

            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The city of the location.
         */
        public static class LocationShahr implements Serializable {

            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Records whether the company accepted the terms and which version of them; a Terms object
     * that was never filled keeps accepted false and version 0.
     */
    public static class Terms implements Serializable {

        private boolean accepted;
        private int version;

        public void setAccepted(boolean accepted) {
            this.accepted = accepted;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
