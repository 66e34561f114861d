/*
 * Maps HTTP routes for creating, listing, fetching and deleting employees onto the service and
 * returns its reactive results. Save and delete pass through unchanged. The two read routes swap
 * an empty result for an Employee whose only non-null field is an ErrorResponse, so the caller
 * gets a body instead of nothing.
 */
package com.example.demo;

import com.example.demo.Repository.EmployeeServiceImpl;
import com.example.demo.model.Employee;
import com.example.demo.model.ErrorResponse;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
public class EmployeeController {
    @Autowired
    private EmployeeServiceImpl employeeService;

    @PostMapping("/employee")
    public Mono<Employee> save(@RequestBody Employee employee) {
        return employeeService.save(employee);
    }

    @GetMapping("/employees")
    public Mono<List<Employee>> findAll() {
        // The filter turns an empty list into an empty Mono, so defaultIfEmpty fires only then and
        // replies with a one-element list carrying error E111.
        return employeeService.findAll().filter(employees -> !employees.isEmpty()).defaultIfEmpty(Collections.singletonList(
                new Employee(null, null, null, new ErrorResponse("E111", "No Employees Found"))));
    }

    @GetMapping("/employee/{id}")
    public Mono<Employee> findById(@PathVariable String id) {
        // An unknown id completes the Mono empty, which becomes an Employee with null fields and
        // error E100.
        return employeeService.findEmployeeById(id).defaultIfEmpty(
                new Employee(null, null, null, new ErrorResponse("E100", "Employee NotFound With given ID")));
    }

    @DeleteMapping("/employee/{id}")
    public Mono<Void> delete(@PathVariable String id) {
        return employeeService.deleteById(id);
    }
}
