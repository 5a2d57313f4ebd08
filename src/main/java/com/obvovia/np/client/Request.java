package com.obvovia.np.client;

/**
 * Pairs a class with a value. Both fields are null after the no-arg constructor, and nothing
 * checks that value matches requestClass.
 */
public class Request {
    private Class requestClass;
    private Object value;

    public Request() {
    }

    public Request(Class requestClass, Object value) {
        this.requestClass = requestClass;
        this.value = value;
    }

    public Class getRequestClass() {
        return requestClass;
    }

    public void setRequestClass(Class requestClass) {
        this.requestClass = requestClass;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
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
