/*
 * Pairs a Class with a value of type T, both held as plain mutable properties.
 */
package com.obvovia.np.client;

public class Request<T> {
    /**
     * This raw Class is not tied to T, so nothing checks that value is an instance of it.
     */
    private Class requestClass;
    private T value;

    /**
     * Leaves requestClass and value null until the setters run.
     */
    public Request() {
    }

    public Request(Class requestClass, T value) {
        this.requestClass = requestClass;
        this.value = value;
    }

    public Class getRequestClass() {
        return requestClass;
    }

    public void setRequestClass(Class requestClass) {
        this.requestClass = requestClass;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Request{" +
                "requestClass=" + requestClass +
                ", value=" + value +
                '}';
    }
}
