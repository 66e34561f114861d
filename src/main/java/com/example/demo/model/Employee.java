/*
 * Mongo document for an employee that doubles as the HTTP reply body. The error field lets a reply
 * carry an ErrorResponse in place of data. Id and error have no setters, so code sets them only
 * through the four-argument constructor.
 */
package com.example.demo.model;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
public class Employee {
    /**
     * Mapped to Mongo's _id; a null value lets the store assign one on save.
     */
    @Id
    private String id;
    private String name;
    private Long salary;
    private ErrorResponse error;

    public Employee() {
    }

    public Employee(String id, String name, Long salary, ErrorResponse error) {
        this.id = id;
        this.name = name;
        this.salary = salary;
        this.error = error;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSalary() {
        return salary;
    }

    public void setSalary(Long salary) {
        this.salary = salary;
    }

    public ErrorResponse getError() {
        return error;
    }
}
