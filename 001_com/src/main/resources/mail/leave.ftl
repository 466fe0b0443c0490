<p>${applicant} applies for ${days} days of leave.</p>
