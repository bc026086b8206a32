package models;

/**
 * A model of what an image is decoded from.
 */
public class Model {

    public Model(Object source) {
    }
}
