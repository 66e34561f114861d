/*
 * Tests the service alone: a Mockito mock repository is injected into a real EmployeeServiceImpl,
 * and StepVerifier subscribes to each returned publisher and checks its signals in order. The
 * tests expect findEmployeeById to emit what the repository finds and complete empty when it finds
 * nothing, findAll to emit one List built from the repository Flux even when that Flux is empty,
 * and save to emit the repository's saved entity.
 */
package com.example.demo;

import com.example.demo.Repository.EmployeeRepository;
import com.example.demo.Repository.EmployeeServiceImpl;
import com.example.demo.model.Employee;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentMatchers;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.test.StepVerifier;

//Unit test case for reactive service 
@SpringBootTest
@RunWith(SpringRunner.class)
public class EmployeeServiceUnitTest {
    @Mock
    private EmployeeRepository empRepo;
    /**
     * InjectMocks builds a real service and hands it the mocked repository, so every repository
     * call below returns only what the test stubs.
     */
    @InjectMocks
    private EmployeeServiceImpl employeeService;


    @Test
    public void testFindEmployeeById() {
        Mockito.when(empRepo.findById(ArgumentMatchers.anyString())).thenReturn(Mono.just(new Employee("5ebbfa934fffbf123cbdf233", "Tove", 10100L, null)));
        StepVerifier.create(employeeService.findEmployeeById("5ebbfa934fffbf123cbdf233"))
                .consumeNextWith(employee -> Assert.assertEquals("Tove", employee.getName()))
                .verifyComplete();

    }
    @Test
    public void testFindEmployeeByIdEmpty() {
        // verifyComplete fails if any value is emitted, so this checks an empty repository result
        // reaches the caller as an empty Mono with no error.
        Mockito.when(empRepo.findById(ArgumentMatchers.anyString())).thenReturn(Mono.empty());
        StepVerifier.create(employeeService.findEmployeeById("5ebbfa934fffbf123cbdf233"))
                .verifyComplete();

    }

    @Test
    public void testGetEmployees() {
        Flux<Employee> empFlux = getFluxEmployee();
        Mockito.when(empRepo.findAll()).thenReturn(empFlux);
        // expectNextMatches returns true after asserting, so a failing id surfaces as the
        // assertion error rather than a mismatch.
        StepVerifier.create(this.employeeService.findAll()).expectSubscription().
                expectNextMatches(employees -> {
                    Assert.assertEquals("1", employees.get(0).getId());
                    return true;
                })
                .verifyComplete();

    }
    @Test
    public void testGetEmployeesWithEmpty() {
        Mockito.when(empRepo.findAll()).thenReturn(Flux.empty());
        // Even with an empty repository Flux exactly one value is expected, so findAll emits a
        // single collection rather than nothing.
        StepVerifier.create(this.employeeService.findAll())
                .expectNextMatches(e -> true)
                .verifyComplete();

    }

    private Flux<Employee> getFluxEmployee() {
        return Flux.just(new Employee("1", "abc", 10000L, null));

    }

    //Save Employee test
    @Test
    public void testSaveEmployee() {

        // The stub returns an employee different from the one passed in, so matching its name
        // shows the service emits the repository's result, not its own input.
        Mockito.when(empRepo.save(ArgumentMatchers.any())).
                thenReturn(Mono.just(new Employee("54343ji654b23", "Marlo", 10000L,null)));

        StepVerifier.create(employeeService.save(getEmployee()))
                .expectNextMatches(employee -> {
                    Assert.assertEquals("Marlo", employee.getName());
                    return true;
                })
                .verifyComplete();


    }
    /**
     * Has no id set, leaving id assignment to whatever handles the save.
     */
    private Employee getEmployee() {
        final Employee employee = new Employee();
        employee.setSalary(10000L);
        employee.setName("Dena");
        return employee;
    }



}
