package com;

/**
 * Reply of Apiintefacec.submit_employee_details(_NO). No member is read.
 */
public class SubmitEmpDetail {
}
